/*
 * Wraps one list row that can carry a request, a member or a category, plus an int type a list
 * adapter can switch on to pick a layout; nothing here ties type to which payload is set.
 */
package com.braberex.landmarklive.model;

public class RecyclerViewItem {
    RequestModel requestModel;
    MemberModel memberModel;
    Category category;

    public MemberModel getMemberModel() {
        return memberModel;
    }

    public void setMemberModel(MemberModel memberModel) {
        this.memberModel = memberModel;
    }

    public Category getCategory() {
        return category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public RequestModel getRequestModel() {
        return requestModel;
    }

    public void setRequestModel(RequestModel requestModel) {
        this.requestModel = requestModel;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Defaults to 0 until setType runs; all three payload fields can be set at once, so callers
     * decide which one type selects.
     */
    int type;

}
