package com.alrania.judicial.been;

/**
 * Special-exam tree of api/SpecialGroupLevel and api/SpecialExamSubjects: MsgCode, ErrMsg and the
 * Info tree (InfoBean, SubClassBeanX, SubClassBean) are those of WrongProblemBean.
 */
public class ThreeBean extends WrongProblemBean {
}
