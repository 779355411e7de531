package com.alrania.judicial.been;

/**
 * The papers holding collected questions (SpecialExam.GetCollectionPaperList). The reply has the
 * shape of the wrong-question paper list, so it is an ErrorListBean; CollectionBean.ListContainerDTO
 * is ErrorListBean.ListContainerDTO.
 */
public class CollectionBean extends ErrorListBean {
}
