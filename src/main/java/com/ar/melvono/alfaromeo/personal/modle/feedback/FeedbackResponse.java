/*
 * List of feedback question types, each an int type code with a name that also serves as its
 * picker label.
 */
package com.ar.melvono.alfaromeo.personal.modle.feedback;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

//问题类型返回参
public class FeedbackResponse {

    private List<AllQuestionTypeBean> allQuestionType;

    public List<AllQuestionTypeBean> getAllQuestionType() {
        return allQuestionType;
    }

    public static class AllQuestionTypeBean implements IPickerViewData {

        private int type;
        private String name;

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        /**
         * Returns the same name as getName, which is the text the picker lists.
         */
        @Override
        public String getPickerViewText() {
            return name;
        }
    }
}
