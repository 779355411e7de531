package com.alrania.judicial.been;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of news (News.GetNewsList). allCount is the number of items over all pages.
 */
public class NewsListBean {
    @SerializedName("data")
    private List<DataDTO> data;
    @SerializedName("allCount")
    private Integer allCount;

    public List<DataDTO> getData() {
        return data;
    }

    public Integer getAllCount() {
        return allCount;
    }

    public static class DataDTO {
        @SerializedName("NewsTitle")
        private String newsTitle;
        @SerializedName("TypeName")
        private String typeName;
        /**
         * With OpenType 0 the link is a path on the site, otherwise a full URL.
         */
        @SerializedName("LinkUrl")
        private String linkUrl;
        @SerializedName("OpenType")
        private Integer openType;

        public String getNewsTitle() {
            return newsTitle;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public Integer getOpenType() {
            return openType;
        }
    }
}
