/*
 * Two-level serializable tree for a brand picker: one brand name owning a list of models, each
 * with a model code and a display name.
 */
package com.baidu.bcpoem.basic.bean;

import java.io.Serializable;
import java.util.List;

/** A phone brand and the models a pad can be made into (one-key new phone). */
public class BrandModelBean implements Serializable {
    private String brand;
    /**
     * Held by reference as given and null until set, so iterate only after a null check.
     */
    private List<ModelBean> models;

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public List<ModelBean> getModels() {
        return models;
    }

    public void setModels(List<ModelBean> models) {
        this.models = models;
    }

    /**
     * Static nested, so it can be created and serialized without an outer instance.
     */
    public static class ModelBean implements Serializable {
        private String model;
        private String modelName;

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getModelName() {
            return modelName;
        }

        public void setModelName(String modelName) {
            this.modelName = modelName;
        }
    }
}
