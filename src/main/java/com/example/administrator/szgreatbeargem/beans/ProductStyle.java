/*
 * Two plain get/set holders for a two-level category tree: ProductStyle is a top category and
 * ChildrenStyle a sub-category that also carries a picture. The nested class is static, so a
 * sub-category needs no parent instance and keeps no link back to its category.
 */
package com.example.administrator.szgreatbeargem.beans;

/**
 * A goods category: id and name. Its sub-categories are {@link ChildrenStyle} items.
 */
public class ProductStyle {
    private String id;

    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * A sub-category: id, name and picture URL.
     */
    public static class ChildrenStyle {
        private String id;

        private String name;

        /**
         * Picture URL of the sub-category.
         */
        private String pic;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }
}
