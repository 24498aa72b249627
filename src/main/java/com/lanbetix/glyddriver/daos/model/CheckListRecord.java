/*
 * Plain data holder with no logic: each private field has one getter and one setter that read or
 * write it directly. These are the objects the DAO's insert takes and findAll returns.
 */
package com.lanbetix.glyddriver.daos.model;

/**
 * One stored CheckLists row, field for field. Every field starts as null, except order and id,
 * which start at 0. The flags are kept as text ("true"/"false"; selected may also hold "Yes"/"No").
 * id has no accessors.
 */
public class CheckListRecord {

    /**
     * Public, so it is read and written directly as a field instead of through accessors.
     */
    public int id;
    private String checkListId;
    private String selected;
    private String issueType;
    private String name;
    private String selectedTab;
    private String encodedImage;
    private String clicked;
    private String mandatory;
    /**
     * The only numeric field besides id; unlike the text fields it can't be null, so an unset
     * order reads as 0.
     */
    private int order;
    /**
     * updated and the other flags are Strings, so callers must match the exact stored text, e.g.
     * "true" rather than a boolean.
     */
    private String updated;

    public String getCheckListId() {
        return checkListId;
    }

    public String getEncodedImage() {
        return encodedImage;
    }

    public String getClicked() {
        return clicked;
    }

    public String getMandatory() {
        return mandatory;
    }

    public String getSelected() {
        return selected;
    }

    public String getUpdated() {
        return updated;
    }

    public String getIssueType() {
        return issueType;
    }

    public String getName() {
        return name;
    }

    public int getOrder() {
        return order;
    }

    public String getSelectedTab() {
        return selectedTab;
    }

    public void setCheckListId(String checkListId) {
        this.checkListId = checkListId;
    }

    public void setEncodedImage(String encodedImage) {
        this.encodedImage = encodedImage;
    }

    public void setClicked(String clicked) {
        this.clicked = clicked;
    }

    public void setMandatory(String mandatory) {
        this.mandatory = mandatory;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }

    public void setIssueType(String issueType) {
        this.issueType = issueType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelectedTab(String selectedTab) {
        this.selectedTab = selectedTab;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
