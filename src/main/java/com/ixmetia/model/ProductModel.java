package com.ixmetia.model;

import java.io.Serializable;
import java.util.List;

public class ProductModel implements Serializable {
    public String name;//	产品名称
    public String logo;//	产品logo
    public String url;//	头像
    public String loanNum;//	开放额度
    public String rateMin;//	最低借款利率 (单位%)
    public String rateMax;//	最高借款利率 (单位%)
    public int rateType;//	利率计算方式（ 0: 日息,1: 月息）
    public String label;//	标签描叙
    public String adver;//	广告语
    public String time;//	多长时间之前
    public String imgUrl;//	广告图
    public String loanTime;//	下款时间
    public String homeUrl;//	二级目录url
    public String applicationConditions;//	申请条件
    public String requiredMaterials;//	所需材料
    public String applicationProcess;//	申请流程
    public int moneyMin;//	最低借款额度
    public int moneyMax;//	最高借款额度
    public int dayMin;//	最短借款期限
    public int dayMax;//	最长借款期限
    public int applyNum;//	接口点击数
    public int productId;//	产品唯一id
    public int loanTypeId;//	贷款类型id
    public String loanTypeName;//	贷款类型名称
    public boolean select;
    public int type;//	类型
    public int success;//	1成功,0失败
    public List<String> labelList;
    public List<String> labels;//标签（热卖,推荐,最热,准入高,额度高）
    public int typeId;//	类型


    public ProductModel(String name) {
        this.name = name;
    }
}
