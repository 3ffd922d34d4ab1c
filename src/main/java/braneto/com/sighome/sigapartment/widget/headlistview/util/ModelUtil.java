/*
 * Supplies fixed data for the home page: six service entries for the channel row, plus the
 * category, sort and filter lists for the filter bar. The filter-bar lists are built from one
 * table of services, each tagged with a type. selectByType is the shared lookup: the ALL type
 * matches every service, and any other type matches only the services tagged with it.
 * getCategoryTravelingData and getFilterTravelingData use the same lookup to turn a chosen
 * category or filter back into rows of that table.
 */
package braneto.com.sighome.sigapartment.widget.headlistview.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.widget.headlistview.model.ChannelEntity;
import braneto.com.sighome.sigapartment.widget.headlistview.model.FilterEntity;
import braneto.com.sighome.sigapartment.widget.headlistview.model.FilterTwoEntity;
import braneto.com.sighome.sigapartment.widget.headlistview.model.TravelingEntity;

/**
 * The home page's services and the filter bar over them. The service row's order is the one
 * MainFragment's channel listener switches on (0 rent ... 5 community).
 */
public class ModelUtil {

    /**
     * Type tags; the same constants fill the table, the category names and the filter values, so
     * matching depends on these strings being shared.
     */
    private static final String PAY = "缴费";
    private static final String SERVICE = "服务";
    private static final String DEVICE = "设备";
    private static final String ALL = "全部";

    public static List<ChannelEntity> getChannelData() {
        return Arrays.asList(
                new ChannelEntity("房租缴费", R.mipmap.icon_contract_deadline),
                new ChannelEntity("水电充值", R.mipmap.icon_msg_waterelc),
                new ChannelEntity("报修", R.mipmap.image_list),
                new ChannelEntity("门锁", R.mipmap.icon_device_new_lock),
                new ChannelEntity("客服", R.mipmap.icon_msg_renter),
                new ChannelEntity("社区活动", R.mipmap.icon_house_public));
    }

    /**
     * Rebuilt on each call; its rows follow the channel row's order.
     */
    private static List<TravelingEntity> getTravelingData() {
        return Arrays.asList(
                new TravelingEntity(PAY, "房租缴费"),
                new TravelingEntity(PAY, "水电充值"),
                new TravelingEntity(SERVICE, "报修"),
                new TravelingEntity(DEVICE, "门锁"),
                new TravelingEntity(SERVICE, "客服"),
                new TravelingEntity(SERVICE, "社区活动"));
    }

    public static List<FilterTwoEntity> getCategoryData() {
        List<FilterTwoEntity> list = new ArrayList<>();
        // ALL comes first, so category 0 lists every service.
        for (String type : new String[]{ALL, PAY, SERVICE, DEVICE}) {
            List<FilterEntity> entries = new ArrayList<>();
            for (TravelingEntity entity : selectByType(type)) {
                // Key and value are both the service title.
                entries.add(new FilterEntity(entity.getTitle(), entity.getTitle()));
            }
            list.add(new FilterTwoEntity(type, entries));
        }
        return list;
    }

    public static List<FilterEntity> getSortData() {
        return Arrays.asList(new FilterEntity("默认排序", "default"));
    }

    public static List<FilterEntity> getFilterData() {
        List<FilterEntity> list = new ArrayList<>();
        for (String type : new String[]{ALL, PAY, SERVICE, DEVICE}) {
            // Key and value are both the type, which getFilterTravelingData later passes to
            // selectByType.
            list.add(new FilterEntity(type, type));
        }
        return list;
    }

    public static List<TravelingEntity> getCategoryTravelingData(FilterTwoEntity entity) {
        return selectByType(entity.getType());
    }

    public static List<TravelingEntity> getFilterTravelingData(FilterEntity entity) {
        return selectByType(entity.getValue());
    }

    private static List<TravelingEntity> selectByType(String type) {
        List<TravelingEntity> list = new ArrayList<>();
        for (TravelingEntity entity : getTravelingData()) {
            // A null type matches nothing and gives an empty list, because equals is called on ALL
            // and on each entity's own type.
            if (ALL.equals(type) || entity.getType().equals(type)) {
                list.add(entity);
            }
        }
        return list;
    }
}
