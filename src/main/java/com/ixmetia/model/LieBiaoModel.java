/*
 * Wraps a list of ShouYeModel.HotProductListBean stored as dataList but returned by getDataListX.
 */
package com.ixmetia.model;

import java.util.List;

public class LieBiaoModel {
    private List<ShouYeModel.HotProductListBean> dataList;

    public List<ShouYeModel.HotProductListBean> getDataListX() {
        return dataList;
    }
}
