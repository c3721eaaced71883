/*
 * Holds one chat line as a sender name, a text and an int type. equals and hashCode both use those
 * same three fields, so entities can be compared, or looked up in hash collections, by value.
 */
package com.example.administrator.szgreatbeargem.beans;

public class TCChatEntity {

    private String grpSendName;
    private String context;
    private int type;

    public String getSenderName() {
        return grpSendName;
    }

    public void setSenderName(String senderName) {
        this.grpSendName = senderName;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj instanceof TCChatEntity) {
            TCChatEntity temp = (TCChatEntity) obj;
            if (this.getType() != temp.getType()) {
                return false;
            }
            if (grpSendName != null ? !grpSendName.equals(temp.grpSendName) : temp.grpSendName != null) {
                return false;
            }
            if (getContext() != null ? !getContext().equals(temp.getContext()) : temp.getContext() != null) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Null fields count as 0. For example, name null, context "hi" and type 1 give 31*0 + 3329
        // = 3329, then 31*3329 + 1 = 103200. Equal entities share these inputs, so they always
        // hash the same.
        int result = grpSendName != null ? grpSendName.hashCode() : 0;
        result = 31 * result + (getContext() != null ? getContext().hashCode() : 0);
        result = 31 * result + getType();
        return result;
    }
}
