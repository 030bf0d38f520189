// Stand-in for the fusion SDK's order handed to the adapter, built from the game's pay parameters.
package com.oblelio.fusionsdk.entity;

public class FsOrderInfo {
    private final FsPayParams params;
    private final int goodsCount;

    public FsOrderInfo(FsPayParams params, int goodsCount) {
        this.params = params;
        this.goodsCount = goodsCount;
    }

    public String getFsBillNo() { return params.getFsBillNo(); }
    public double getPayMoney() { return params.getPayMoney(); }
    public String getGoodsName() { return params.getGoodsName(); }
    public String getGoodsDesc() { return params.getGoodsDesc(); }
    public String getGoodsId() { return params.getGoodsId(); }
    public int getGoodsCount() { return goodsCount; }
    public int getExchangeGoldRate() { return params.getExchangeGoldRate(); }
    public String getFsNotifyUrl() { return params.getCpNotifyUrl(); }
    public String getCpExt() { return params.getCpExt(); }
}
