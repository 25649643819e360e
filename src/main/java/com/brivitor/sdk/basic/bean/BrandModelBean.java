/*
 * A brand with its list of models, where each model carries a name, a code and a select flag.
 */
package com.brivitor.sdk.basic.bean;

import java.io.Serializable;
import java.util.List;

/** A phone brand and its models (one-key new phone). */
public class BrandModelBean implements Serializable {

    private String brandName;
    /**
     * Null when never set; the getter returns the same list object, so changes made to it show in
     * the bean.
     */
    private List<BrandModelBean.ModelBean> models;

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public List<BrandModelBean.ModelBean> getModels() {
        return models;
    }

    public void setModels(List<BrandModelBean.ModelBean> models) {
        this.models = models;
    }

    /**
     * Static, so a model can exist and be serialized without a BrandModelBean; serializing the
     * outer bean also requires the list's own class to be serializable.
     */
    public static class ModelBean implements Serializable {
        private String modelName;
        private String modelCode;
        private boolean select;

        public String getModelName() {
            return modelName;
        }

        public void setModelName(String modelName) {
            this.modelName = modelName;
        }

        public String getModelCode() {
            return modelCode;
        }

        public void setModelCode(String modelCode) {
            this.modelCode = modelCode;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
