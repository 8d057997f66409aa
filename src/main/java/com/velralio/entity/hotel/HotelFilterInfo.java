/*
 * Describes one hotel filter option: ids, names in two languages, a hotel count, a weight,
 * coordinates and an optional list of child options, which together form a tree of filters. Fields
 * are public and also exposed through getters and setters whose @JSONField names equal the field
 * names. getSelf builds a shallow copy of the node's own attributes but leaves out the child list,
 * the price pair and showPosition, so the caller gets the node detached from its subtree. Two
 * nested types hold a latitude/longitude pair and a min/max price pair.
 */
package com.velralio.entity.hotel;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * 酒店过滤信息实体
 */
public class HotelFilterInfo implements Serializable {

    /**
     * Fixed serialization version, which must stay constant for stored instances to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 过滤项位于左侧
     */
    public static final int FILER_LEFT = 1;
    /**
     * 过滤项位于区域，地理位置，地标
     */
    public static final int FILER_AREA = 2;
    /**
     * 带后缀的品牌名
     */
    public static final int FILER_KEYWORD_BRAND = 3;

    /**
     * 带后缀的关键字商圈
     */
    public static final int FILER_KEYWORD_AREA = 4;

    /**
     * 唯一ID
     */
    public int id;

    /**
     * V4唯一ID
     */
    public int idV4;

    /**
     * 类型ID
     */
    public int typeId;

    /**
     * 中文名称
     */
    public String nameCn;

    /**
     * 英文名称
     */
    public String nameEN;

    /**
     * 类型中文名称
     */
    public String typeNameCn;

    /**
     * 类型英文名称
     */
    public String typeNameEn;

    /**
     * 酒店数
     */
    public int hotelNum;

    /**
     * 经纬度
     */
    public HotelGeoInfo poiInfo;

    /**
     * 排序权重。越大越靠前。
     */
    public int weight;

    /**
     * 所在城市id 4.0
     */
    public int idCityV4;

    /**
     * 区域
     */
    public List<HotelGeoInfo> regionInfo;

    /**
     * 中文扩展名称
     */
    public String nameExtCn;

    /**
     * 英文扩展名称
     */
    public String nameExtEn;

    /**
     * 是否存在children
     */
    public boolean hasSubNode;

    /**
     * Its type is a non-static inner class, so each HotelPricePair is tied to an enclosing
     * HotelFilterInfo; getSelf does not copy this field.
     */
    public HotelPricePair hotelPricePair;

    /**
     * Children of the same type form the filter tree; hasSubNode is a separate flag, and nothing
     * here keeps it in step with this list.
     */
    public List<HotelFilterInfo> subHotelFilterInfos;

    /**
     * serialize = false leaves showPosition out of JSON output, and getSelf does not copy it, so
     * the copy holds 0.
     */
    @JSONField(serialize = false)
    public int showPosition;// 精确商圈的显示位置

    public HotelFilterInfo getSelf() {
        // Builds a new instance: primitives and strings are copied by value, but poiInfo and
        // regionInfo are copied as shared references, so changing a geo object through the copy
        // also changes the original.
        HotelFilterInfo filterInfo = new HotelFilterInfo();
        filterInfo.id = id;
        filterInfo.idV4 = idV4;
        filterInfo.typeId = typeId;
        filterInfo.nameCn = nameCn;
        filterInfo.nameEN = nameEN;
        filterInfo.typeNameCn = typeNameCn;
        filterInfo.typeNameEn = typeNameEn;
        filterInfo.hotelNum = hotelNum;
        filterInfo.poiInfo = poiInfo;
        filterInfo.weight = weight;
        filterInfo.idCityV4 = idCityV4;
        // The same list object as the original; adding an entry through either instance shows up
        // in both.
        filterInfo.regionInfo = regionInfo;
        filterInfo.nameExtCn = nameExtCn;
        filterInfo.nameExtEn = nameExtEn;
        // hasSubNode is copied while subHotelFilterInfos stays null, so callers that need the
        // children must read them from the original.
        filterInfo.hasSubNode = hasSubNode;
        return filterInfo;
    }

    /**
     * 经纬度对象
     *
     */
    public static class HotelGeoInfo implements Serializable {
        private static final long serialVersionUID = 1L;

        public double lat;//纬度
        public double lng;//经度

        /**
         * Prints the raw doubles; for example, lat 31.2 and lng 121.5 give "HotelGeoInfo
         * [lat=31.2, lng=121.5]".
         */
        @Override
        public String toString() {
            return "HotelGeoInfo [lat=" + lat + ", lng=" + lng + "]";
        }
    }

    public class HotelPricePair implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * Both bounds are plain ints, and no ordering between min and max is enforced here.
         */
        public int min;// 最低价
        public int max;// 最高价

        @Override
        public String toString() {
            return "HotelPricePair [min=" + min + ", max=" + max + "]";
        }

    }

    /**
     * These accessors read and write the same public fields, so direct field access and getter or
     * setter calls always agree.
     */
    @JSONField(name = "id")
    public int getId() {
        return id;
    }

    @JSONField(name = "id")
    public void setId(int id) {
        this.id = id;
    }

    @JSONField(name = "idV4")
    public int getIdV4() {
        return idV4;
    }

    @JSONField(name = "idV4")
    public void setIdV4(int idV4) {
        this.idV4 = idV4;
    }

    @JSONField(name = "typeId")
    public int getTypeId() {
        return typeId;
    }

    @JSONField(name = "typeId")
    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    @JSONField(name = "nameCn")
    public String getNameCn() {
        return nameCn;
    }

    @JSONField(name = "nameCn")
    public void setNameCn(String nameCn) {
        this.nameCn = nameCn;
    }

    @JSONField(name = "nameEN")
    public String getNameEN() {
        return nameEN;
    }

    @JSONField(name = "nameEN")
    public void setNameEN(String nameEN) {
        this.nameEN = nameEN;
    }

    @JSONField(name = "typeNameCn")
    public String getTypeNameCn() {
        return typeNameCn;
    }

    @JSONField(name = "typeNameCn")
    public void setTypeNameCn(String typeNameCn) {
        this.typeNameCn = typeNameCn;
    }

    @JSONField(name = "typeNameEn")
    public String getTypeNameEn() {
        return typeNameEn;
    }

    @JSONField(name = "typeNameEn")
    public void setTypeNameEn(String typeNameEn) {
        this.typeNameEn = typeNameEn;
    }

    @JSONField(name = "hotelNum")
    public int getHotelNum() {
        return hotelNum;
    }

    @JSONField(name = "hotelNum")
    public void setHotelNum(int hotelNum) {
        this.hotelNum = hotelNum;
    }

    @JSONField(name = "poiInfo")
    public HotelGeoInfo getPoiInfo() {
        return poiInfo;
    }

    @JSONField(name = "poiInfo")
    public void setPoiInfo(HotelGeoInfo poiInfo) {
        this.poiInfo = poiInfo;
    }

    @JSONField(name = "weight")
    public int getWeight() {
        return weight;
    }

    @JSONField(name = "weight")
    public void setWeight(int weight) {
        this.weight = weight;
    }

    @JSONField(name = "idCityV4")
    public int getIdCityV4() {
        return idCityV4;
    }

    @JSONField(name = "idCityV4")
    public void setIdCityV4(int idCityV4) {
        this.idCityV4 = idCityV4;
    }

    @JSONField(name = "regionInfo")
    public List<HotelGeoInfo> getRegionInfo() {
        return regionInfo;
    }

    @JSONField(name = "regionInfo")
    public void setRegionInfo(List<HotelGeoInfo> regionInfo) {
        this.regionInfo = regionInfo;
    }

    @JSONField(name = "nameExtCn")
    public String getNameExtCn() {
        return nameExtCn;
    }

    @JSONField(name = "nameExtCn")
    public void setNameExtCn(String nameExtCn) {
        this.nameExtCn = nameExtCn;
    }

    @JSONField(name = "nameExtEn")
    public String getNameExtEn() {
        return nameExtEn;
    }

    @JSONField(name = "nameExtEn")
    public void setNameExtEn(String nameExtEn) {
        this.nameExtEn = nameExtEn;
    }

    @JSONField(name = "hasSubNode")
    public boolean isHasSubNode() {
        return hasSubNode;
    }

    @JSONField(name = "hasSubNode")
    public void setHasSubNode(boolean hasSubNode) {
        this.hasSubNode = hasSubNode;
    }

}
