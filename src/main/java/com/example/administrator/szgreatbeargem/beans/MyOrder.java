package com.example.administrator.szgreatbeargem.beans;

/**
 * An order group of AllOrderAdapter: shop, order number, status and total, with its goods rows
 * as {@link Order} items. Nothing in the app fills it yet, so every value stays null.
 */
public class MyOrder {
    private String id;

    private String storeName;

    private String storeImageUrl;

    private String orderNummber;

    /** Status text, e.g. "已取消". */
    private String orderStatus;

    /** Status code "0" to "3". */
    private String status;

    private String totalPrice;

    /** Marks the group for removal from the list. */
    private boolean groupSelected;

    public String getId() {
        return id;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStoreImageUrl() {
        return storeImageUrl;
    }

    public String getOrderNummber() {
        return orderNummber;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getStatus() {
        return status;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public boolean isGroupSelected() {
        return groupSelected;
    }

    public void setGroupSelected(boolean groupSelected) {
        this.groupSelected = groupSelected;
    }

    /**
     * A goods row of an order: picture, name, quantity and freight.
     */
    public static class Order {
        private String tradeImageUrl;

        private String tradeName;

        private String totalNummber;

        private String freight;

        public String getTradeImageUrl() {
            return tradeImageUrl;
        }

        public String getTradeName() {
            return tradeName;
        }

        public String getTotalNummber() {
            return totalNummber;
        }

        public String getFreight() {
            return freight;
        }
    }
}
