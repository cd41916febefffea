/*
 * One brand entry in JobBrandResult's enterprise list, kept as plain fields with one getter and
 * one setter each and no logic.
 */
package com.brivania.help_cat.model;

public class JobBrandItem {

    /**
     * id and appliedCount are boxed Integers, null when unset. Unboxing either into an int without
     * a null check throws NullPointerException.
     */
    private Integer id;
    private String companyName;
    private String companyLogo;
    /**
     * img and background are text fields separate from companyLogo, and nothing here relates them.
     */
    private String img;
    private String background;
    private Integer appliedCount;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyLogo() {
        return companyLogo;
    }

    public void setCompanyLogo(String companyLogo) {
        this.companyLogo = companyLogo;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public Integer getAppliedCount() {
        return appliedCount;
    }

    public void setAppliedCount(Integer appliedCount) {
        this.appliedCount = appliedCount;
    }
}
