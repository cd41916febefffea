/*
 * Wraps a nested data object holding counts and service-fee amounts. The nested object is reached
 * through getData and setData on the outer class, which also inherits whatever BaseModel declares.
 */
package com.brivania.help_cat.model.http;

import com.brivania.help_cat.model.BaseModel;

import java.io.Serializable;

public class DoTaskGetConfigHttpBeen extends BaseModel implements Serializable {
    /**
     * Stays null until setData is called, so getData returns null on a freshly built instance.
     */
    private DoTaskGetConfigDataBeen data;

    public DoTaskGetConfigDataBeen getData() {
        return data;
    }

    public void setData(DoTaskGetConfigDataBeen data) {
        this.data = data;
    }

    /**
     * This is a non-static inner class, so each instance keeps an implicit reference to an
     * enclosing DoTaskGetConfigHttpBeen and can only be constructed through one. Java
     * serialization of an inner instance also writes that outer instance.
     */
    public class  DoTaskGetConfigDataBeen implements Serializable{

        public int getCount() {
            return count;
        }

        public double getRecommandTaskServiceFee() {
            return recommandTaskServiceFee;
        }

        public int getRemainRefreshCount() {
            return remainRefreshCount;
        }

        public double getTaskServiceFee() {
            return taskServiceFee;
        }

        public double getTopTaskServiceFee() {
            return topTaskServiceFee;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setRecommandTaskServiceFee(double recommandTaskServiceFee) {
            this.recommandTaskServiceFee = recommandTaskServiceFee;
        }

        public void setRemainRefreshCount(int remainRefreshCount) {
            this.remainRefreshCount = remainRefreshCount;
        }

        public void setTaskServiceFee(double taskServiceFee) {
            this.taskServiceFee = taskServiceFee;
        }

        public void setTopTaskServiceFee(double topTaskServiceFee) {
            this.topTaskServiceFee = topTaskServiceFee;
        }

        /**
         * The counts are ints and the fees are doubles. All of them default to 0 or 0.0 until set,
         * and none is range-checked.
         */
        private int count;
        private double recommandTaskServiceFee;
        private int remainRefreshCount;
        private double taskServiceFee;
        private double topTaskServiceFee;
    }
}
