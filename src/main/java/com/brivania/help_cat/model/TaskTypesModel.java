/*
 * The publish configuration reply: BaseModel's code and msg, plus data holding the task types, a
 * service fee, a timing value and rule text. HomeModel's type list also uses TypesBean, so
 * changing TypesBean's fields affects both replies, and the stored JSON copy must still parse
 * afterwards.
 */
package com.brivania.help_cat.model;

import java.util.List;

/**
 * Reply of /task/getPublishConfig; the types are also cached as a JSON array of TypesBean.
 */
public class TaskTypesModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<TypesBean> types;
        /**
         * taskServiceFee and upTaskTiming default to 0 when unset. Their units are not stated
         * here, so treat them as raw server numbers.
         */
        private int taskServiceFee;
        private int upTaskTiming;
        private String rule;

        public List<TypesBean> getTypes() {
            return types;
        }

        public void setTypes(List<TypesBean> types) {
            this.types = types;
        }

        public int getTaskServiceFee() {
            return taskServiceFee;
        }

        public void setTaskServiceFee(int taskServiceFee) {
            this.taskServiceFee = taskServiceFee;
        }

        public int getUpTaskTiming() {
            return upTaskTiming;
        }

        public void setUpTaskTiming(int upTaskTiming) {
            this.upTaskTiming = upTaskTiming;
        }

        public String getRule() {
            return rule;
        }

        public void setRule(String rule) {
            this.rule = rule;
        }

        /**
         * type 1 is a simple task, any other value a high-price one. choice is local selection state.
         */
        public static class TypesBean {

            private int id;
            private int type;
            private String title;
            /**
             * lessAccount is a double, so decimal values such as 0.1 are stored inexactly. Compare
             * it with a tolerance or through BigDecimal, not with exact equality.
             */
            private double lessAccount;
            private int lessPublishCount;
            /**
             * Starts false on every entry. Nothing here keeps the choice to a single entry, so a
             * caller that wants one selected type must clear the flag on the others itself.
             */
            private boolean choice;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public double getLessAccount() {
                return lessAccount;
            }

            public void setLessAccount(double lessAccount) {
                this.lessAccount = lessAccount;
            }

            public int getLessPublishCount() {
                return lessPublishCount;
            }

            public void setLessPublishCount(int lessPublishCount) {
                this.lessPublishCount = lessPublishCount;
            }

            public boolean isChoice() {
                return choice;
            }

            public void setChoice(boolean choice) {
                this.choice = choice;
            }
        }
    }
}
