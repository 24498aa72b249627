/*
 * Gson-mapped, Serializable checklist entry holding the fields its JSON keys name, plus two flags
 * that have no @SerializedName. Apart from the convenience constructor, which sets only the name,
 * every value is read and written through plain accessors with no validation.
 */
package com.lanbetix.glyddriver.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CheckList implements Serializable {

    /**
     * The annotation still applies to name despite the blank line between them.
     */
    @SerializedName("name")

    private String name = null;

    @SerializedName("id")
    private String id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Stays false when the JSON omits the key.
     */
    @SerializedName("is_mandatory")
    private boolean isMandatory;


    @SerializedName("is_selected")
    private boolean isSelected = false;

    public boolean isMandatory() {
        return isMandatory;
    }

    public void setMandatory(boolean mandatory) {
        isMandatory = mandatory;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @SerializedName("tablist")
    private List<String> tablist = null;

    /**
     * Kept as the raw string from the JSON; nothing here decodes it.
     */
    @SerializedName("issue_image_encoded")
    private String issueImageEncoded = null;

    @SerializedName("issue_type")
    private String issueType = null;
    /**
     * Reads 0 when the key is absent.
     */
    @SerializedName("order")
    private int order;

    public String getIssueType() {
        return issueType;
    }

    public void setIssueType(String issueType) {
        this.issueType = issueType;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public List<String> getTablist() {
        return tablist;
    }

    public void setTablist(List<String> tablist) {
        this.tablist = tablist;
    }


    public String getIssueImageEncoded() {
        return issueImageEncoded;
    }

    public void setIssueImageEncoded(String issueImageEncoded) {
        this.issueImageEncoded = issueImageEncoded;
    }

    /**
     * Because this no-argument constructor exists, Gson uses it, so field initializers such as
     * isSelected = false apply to keys missing from the JSON.
     */
    public CheckList() {
    }

    /**
     * Sets only the name; id, issue type and tablist stay null and order stays 0.
     */
    public CheckList(String item) {
        name = item;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    private boolean clicked = false;

    public boolean isClicked() {
        return clicked;
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }

    /**
     * Likewise keyed as "isUpdated" by Gson.
     */
    private boolean isUpdated = false;

    public boolean isUpdated() {
        return isUpdated;
    }

    public void setUpdated(boolean updated) {
        isUpdated = updated;
    }

    @Override
    public String toString() {
        // issueImageEncoded is not included in the output.
        return "CheckList{" +
                "name='" + name + '\'' +
                ", id='" + id + '\'' +
                ", isMandatory=" + isMandatory +
                ", isSelected=" + isSelected +
                ", tablist=" + tablist +
                ", issueType='" + issueType + '\'' +
                ", order=" + order +
                ", clicked=" + clicked +
                ", isUpdated=" + isUpdated +
                '}';
    }
}
