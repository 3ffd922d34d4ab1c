/*
 * Maps the app's layout resources to their binding classes for the Android data binding library. A
 * layout resource id becomes a small internal number from 1 to 91 through layoutIdsByCode. That
 * number picks one of two switch methods in blocks of 50, and the method checks the root view's
 * tag string before it builds the matching binding object. getLayoutId goes the other way, from a
 * tag string to a layout resource id, through a map in TagLayoutHolder that is filled on first
 * use. The constants, both maps and both switch methods must list the same layouts and tag
 * strings, or lookups fall through to null or throw.
 */
package braneto.com.sighome.sigapartment;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import braneto.com.sighome.sigapartment.binding.DeviceListLayoutBindingImpl;
import braneto.com.sighome.sigapartment.binding.EmptyRepairLayoutBindingImpl;
import braneto.com.sighome.sigapartment.binding.ElecStateLayoutBindingImpl;
import braneto.com.sighome.sigapartment.binding.FaqLayoutBindingImpl;
import braneto.com.sighome.sigapartment.binding.FeedbackLayoutBindingImpl;
import braneto.com.sighome.sigapartment.binding.PhoneBindLayoutBindingImpl;
import braneto.com.sighome.sigapartment.binding.PersonLoginLayoutBindingImpl;
import braneto.com.sighome.sigapartment.binding.DoorLockLayoutBindingImpl;
import braneto.com.sighome.sigapartment.binding.RegisterInfoBinding;
import braneto.com.sighome.sigapartment.binding.ImageSetBinding;
import braneto.com.sighome.sigapartment.binding.LoginBinding;
import braneto.com.sighome.sigapartment.binding.LostHintBinding;
import braneto.com.sighome.sigapartment.binding.MessageListBinding;
import braneto.com.sighome.sigapartment.binding.BlueBinding;
import braneto.com.sighome.sigapartment.binding.SharePasswordBinding;
import braneto.com.sighome.sigapartment.binding.ModifyPasswordBinding;
import braneto.com.sighome.sigapartment.binding.TitleStateBinding;
import braneto.com.sighome.sigapartment.binding.SettingsBinding;
import braneto.com.sighome.sigapartment.binding.OfflineListBinding;
import braneto.com.sighome.sigapartment.binding.WarnListBinding;
import braneto.com.sighome.sigapartment.binding.PaymentBinding;
import braneto.com.sighome.sigapartment.binding.EmptyBinding;
import braneto.com.sighome.sigapartment.binding.ResultBinding;
import braneto.com.sighome.sigapartment.binding.ProfileBinding;
import braneto.com.sighome.sigapartment.binding.ActivityPlcChooseBindingImpl;
import braneto.com.sighome.sigapartment.binding.ActivityPortableKeyDetailsBindingImpl;
import braneto.com.sighome.sigapartment.binding.WebPolicyBindingImpl;
import braneto.com.sighome.sigapartment.binding.ActivityRechargeBindingImpl;
import braneto.com.sighome.sigapartment.binding.RegisterBindingImpl;
import braneto.com.sighome.sigapartment.binding.RepairBindingImpl;
import braneto.com.sighome.sigapartment.binding.RepairDetailBindingImpl;
import braneto.com.sighome.sigapartment.binding.ActivityRepairListBindingImpl;
import braneto.com.sighome.sigapartment.binding.SignalBindingImpl;
import braneto.com.sighome.sigapartment.binding.SettingsBindingImpl;
import braneto.com.sighome.sigapartment.binding.ContactShareBindingImpl;
import braneto.com.sighome.sigapartment.binding.KeyListBindingImpl;
import braneto.com.sighome.sigapartment.binding.WebBindingImpl;
import braneto.com.sighome.sigapartment.binding.MainBindingImpl;
import braneto.com.sighome.sigapartment.binding.MoneyBindingImpl;
import braneto.com.sighome.sigapartment.binding.UpdateDeviceBindingImpl;
import braneto.com.sighome.sigapartment.binding.UpdatingProgressBindingImpl;
import braneto.com.sighome.sigapartment.binding.MainActivityBindingImpl;
import braneto.com.sighome.sigapartment.binding.WaterBillBindingImpl;
import braneto.com.sighome.sigapartment.binding.DegreesBindingImpl;
import braneto.com.sighome.sigapartment.binding.ActivityWaterPayBindingImpl;
import braneto.com.sighome.sigapartment.binding.ActivityWaterRechargeBindingImpl;
import braneto.com.sighome.sigapartment.binding.DeviceItemBindingImpl;
import braneto.com.sighome.sigapartment.binding.ToolbarTitleBindingImpl;
import braneto.com.sighome.sigapartment.binding.RentDetailBindingImpl;
import braneto.com.sighome.sigapartment.binding.RentBillBindingImpl;
import braneto.com.sighome.sigapartment.binding.ListPageBindingImpl;
import braneto.com.sighome.sigapartment.binding.ServiceMenuBindingImpl;
import braneto.com.sighome.sigapartment.binding.FragmentMineBinding;
import braneto.com.sighome.sigapartment.binding.FragmentNumBindingImpl;
import braneto.com.sighome.sigapartment.binding.ItemAddressBindingImpl;
import braneto.com.sighome.sigapartment.binding.ItemBlekeyperiBinding;
import braneto.com.sighome.sigapartment.binding.ItemChildKeyBinding;
import braneto.com.sighome.sigapartment.binding.ItemDeviceBindingImpl;
import braneto.com.sighome.sigapartment.binding.ItemDeviceGroupBindingImpl;
import braneto.com.sighome.sigapartment.binding.ItemEventBindingImpl;
import braneto.com.sighome.sigapartment.binding.ItemFeeDetailBindingImpl;
import braneto.com.sighome.sigapartment.binding.ItemGatebankeyBinding;
import braneto.com.sighome.sigapartment.binding.ItemGatebanopenBinding;
import braneto.com.sighome.sigapartment.binding.ItemMessageChildBindingImpl;
import braneto.com.sighome.sigapartment.binding.ItemModeApplyBinding;
import braneto.com.sighome.sigapartment.binding.ActivityBadNewsBinding;
import braneto.com.sighome.sigapartment.binding.ItemPayListBinding;
import braneto.com.sighome.sigapartment.binding.ItemPhoneBindingImpl;
import braneto.com.sighome.sigapartment.binding.ItemPlcBinding;
import braneto.com.sighome.sigapartment.binding.ItemRepairListBindingImpl;
import braneto.com.sighome.sigapartment.binding.ItemTextBindingImpl;
import braneto.com.sighome.sigapartment.binding.ItemWaterBillBinding;
import braneto.com.sighome.sigapartment.binding.LayoutDayRecordsBinding;
import braneto.com.sighome.sigapartment.binding.LayoutModifyPassBinding;
import braneto.com.sighome.sigapartment.binding.PayChannelBindingImpl;
import braneto.com.sighome.sigapartment.binding.ToolbarBindingImpl;
import braneto.com.sighome.sigapartment.binding.TitleBarBindingImpl;
import braneto.com.sighome.sigapartment.binding.DeviceGridBindingImpl;
import braneto.com.sighome.sigapartment.binding.QrCodeBindingImpl;
import braneto.com.sighome.sigapartment.binding.RecordsBindingImpl;
import braneto.com.sighome.sigapartment.binding.ActivityBlekeyPeripheralBindingImpl;
import braneto.com.sighome.sigapartment.binding.ImageHintBindingImpl;
import braneto.com.sighome.sigapartment.binding.ShareBindingImpl;
import braneto.com.sighome.sigapartment.binding.AddressBinding;
import braneto.com.sighome.sigapartment.binding.CommentBinding;
import braneto.com.sighome.sigapartment.binding.EventsBinding;
import braneto.com.sighome.sigapartment.binding.ContractTabsBinding;
import braneto.com.sighome.sigapartment.binding.PhoneFormBinding;
import braneto.com.sighome.sigapartment.binding.ActivityDevicesBindingImpl;

/**
 * Holds no instance state: every table is static and is filled once by static initializers, so one
 * instance can be shared across calls. The layout-to-binding knowledge lives in four places that
 * must agree: the LAYOUT_ constants, layoutIdsByCode, the two switch methods and
 * TagLayoutHolder.tagToLayoutId. To add a layout, add its constant, its put in each map and its
 * case in the switch method that covers its number.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal numbers start at 1, not 0, because SparseIntArray.get returns 0 for a missing key.
   * getDataBinder relies on that: a result of 0 means the layout is unknown here, so no real
   * layout may be given 0.
   */
  private static final int LAYOUT_ACTIVITYABOUTUS = 1;
  /**
   * Numbers run without gaps and follow the alphabetical order of the layout file names. Inserting
   * a layout in the middle means renumbering every later constant. The two switch methods pick
   * them up by name, but the 1-to-50 and 51-to-91 split between those methods must then be
   * rechecked.
   */
  private static final int LAYOUT_ACTIVITYAMMETER = 2;
  private static final int LAYOUT_ACTIVITYBADNEWS = 3;
  private static final int LAYOUT_ACTIVITYBILL = 4;
  private static final int LAYOUT_ACTIVITYBLEKEYPERIPHERAL = 5;
  private static final int LAYOUT_ACTIVITYCHANGEELEC = 6;
  private static final int LAYOUT_ACTIVITYCHANGEGATEBANEKEY = 7;
  private static final int LAYOUT_ACTIVITYCHOOSESERVER = 8;
  private static final int LAYOUT_ACTIVITYCOMMENT = 9;
  private static final int LAYOUT_ACTIVITYCOMMUNITY = 10;
  private static final int LAYOUT_ACTIVITYCONTRACT = 11;
  private static final int LAYOUT_ACTIVITYCUSTOMER = 12;
  private static final int LAYOUT_ACTIVITYDEVICES = 13;
  private static final int LAYOUT_ACTIVITYDEVICESNEW = 14;
  private static final int LAYOUT_ACTIVITYDISCOUNT = 15;
  private static final int LAYOUT_ACTIVITYELECRECHARGE = 16;
  private static final int LAYOUT_ACTIVITYFAQ = 17;
  private static final int LAYOUT_ACTIVITYFEEDBACK = 18;
  private static final int LAYOUT_ACTIVITYFINDPASS = 19;
  private static final int LAYOUT_ACTIVITYFINGERPRINT = 20;
  private static final int LAYOUT_ACTIVITYGATEKEYDETAILS = 21;
  private static final int LAYOUT_ACTIVITYINFOREGISTER = 22;
  private static final int LAYOUT_ACTIVITYKEYSET = 23;
  private static final int LAYOUT_ACTIVITYLOGIN = 24;
  private static final int LAYOUT_ACTIVITYLOST = 25;
  private static final int LAYOUT_ACTIVITYMESSAGETYPE = 26;
  private static final int LAYOUT_ACTIVITYMODECHOOSE = 27;
  private static final int LAYOUT_ACTIVITYMODIFYCODEKEY = 28;
  private static final int LAYOUT_ACTIVITYMODIFYPASS = 29;
  private static final int LAYOUT_ACTIVITYNETLOCKUPDATE = 30;
  private static final int LAYOUT_ACTIVITYNOTIFYSETTING = 31;
  private static final int LAYOUT_ACTIVITYOFFLINE = 32;
  private static final int LAYOUT_ACTIVITYOPENRECORDLIST = 33;
  private static final int LAYOUT_ACTIVITYPAYHOUSE = 34;
  private static final int LAYOUT_ACTIVITYPAYRESULT = 35;
  private static final int LAYOUT_ACTIVITYPAYSUCCESS = 36;
  private static final int LAYOUT_ACTIVITYPERSONALEDIT = 37;
  private static final int LAYOUT_ACTIVITYPLCCHOOSE = 38;
  private static final int LAYOUT_ACTIVITYPORTABLEKEYDETAILS = 39;
  private static final int LAYOUT_ACTIVITYPRIVACY = 40;
  private static final int LAYOUT_ACTIVITYRECHARGE = 41;
  private static final int LAYOUT_ACTIVITYREGISTER = 42;
  private static final int LAYOUT_ACTIVITYREPAIR = 43;
  private static final int LAYOUT_ACTIVITYREPAIRDETAIL = 44;
  private static final int LAYOUT_ACTIVITYREPAIRLIST = 45;
  private static final int LAYOUT_ACTIVITYRSSI = 46;
  private static final int LAYOUT_ACTIVITYSETTING = 47;
  private static final int LAYOUT_ACTIVITYSHAREGATEBANEKEY = 48;
  private static final int LAYOUT_ACTIVITYSHARERECORDS = 49;
  /**
   * The last number routed to getBindingForLayouts1To50: (50 - 1) / 50 = 0 in getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYSHOWHTML = 50;
  /**
   * The first number routed to getBindingForLayouts51To91: (51 - 1) / 50 = 1, so this case sits in
   * the second switch method, not the first.
   */
  private static final int LAYOUT_ACTIVITYTABMAIN = 51;
  private static final int LAYOUT_ACTIVITYTYPERECHARGEMONEY = 52;
  private static final int LAYOUT_ACTIVITYUPDATELOCK = 53;
  private static final int LAYOUT_ACTIVITYUPDATEVERSION = 54;
  private static final int LAYOUT_ACTIVITYVIDEODETAILS = 55;
  private static final int LAYOUT_ACTIVITYWATERBILL = 56;
  private static final int LAYOUT_ACTIVITYWATERDETAIL = 57;
  private static final int LAYOUT_ACTIVITYWATERPAY = 58;
  private static final int LAYOUT_ACTIVITYWATERRECHARGE = 59;
  /**
   * Layouts from here on are not named activity_*, but they are numbered in the same sequence and
   * handled by the same second switch method as the activity layouts from 51 up.
   */
  private static final int LAYOUT_DEVICEITEM = 60;
  private static final int LAYOUT_FRAGEMNTFIND = 61;
  private static final int LAYOUT_FRAGMENTBASICINFO = 62;
  private static final int LAYOUT_FRAGMENTFINACIAL = 63;
  private static final int LAYOUT_FRAGMENTMAIN = 64;
  private static final int LAYOUT_FRAGMENTMAINNEW = 65;
  private static final int LAYOUT_FRAGMENTMINE = 66;
  private static final int LAYOUT_FRAGMENTNUM = 67;
  private static final int LAYOUT_ITEMADDRESS = 68;
  private static final int LAYOUT_ITEMBLEKEYPERI = 69;
  private static final int LAYOUT_ITEMCHILDKEY = 70;
  private static final int LAYOUT_ITEMDEVICE = 71;
  private static final int LAYOUT_ITEMDEVICEGROUP = 72;
  private static final int LAYOUT_ITEMEVENT = 73;
  private static final int LAYOUT_ITEMFEEDETAIL = 74;
  private static final int LAYOUT_ITEMGATEBANKEY = 75;
  private static final int LAYOUT_ITEMGATEBANOPEN = 76;
  private static final int LAYOUT_ITEMMESSAGECHILD = 77;
  private static final int LAYOUT_ITEMMODEAPPLY = 78;
  private static final int LAYOUT_ITEMPAYLIST = 79;
  private static final int LAYOUT_ITEMPHONE = 80;
  private static final int LAYOUT_ITEMPLC = 81;
  private static final int LAYOUT_ITEMREPAIRLIST = 82;
  private static final int LAYOUT_ITEMTEXT = 83;
  private static final int LAYOUT_ITEMWATERBILL = 84;
  private static final int LAYOUT_LAYOUTDAYRECORDS = 85;
  private static final int LAYOUT_LAYOUTMODIFYPASS = 86;
  private static final int LAYOUT_LAYOUTPAY = 87;
  private static final int LAYOUT_LAYOUTTOOLBAR = 88;
  private static final int LAYOUT_LAYOUTTRANSLETTOOLBAR = 89;
  private static final int LAYOUT_ROOMITEM = 90;
  /**
   * The highest internal number. Both map capacities below are set to this count of 91. Numbers 92
   * to 100 would still compute block 1 in getDataBinder but match no case there, so they would
   * return null. Numbers above 100 compute block 2, which has no case in getDataBinder at all.
   */
  private static final int LAYOUT_ZXINGCAMERA = 91;

  /**
   * Keys are R.layout resource ids and values are the internal numbers above. SparseIntArray
   * stores int keys in a sorted array and finds them by binary search, which avoids boxing them as
   * HashMap would. The capacity of 91 gives room for every entry put below without the arrays
   * growing.
   */
  private static final SparseIntArray layoutIdsByCode = new SparseIntArray(91);
  static {
    // Runs once when the class is initialised, before any method can read the table. Each put
    // pairs one layout resource with its internal number. A layout left out here is reported as
    // unknown by getDataBinder, which then returns null even if a switch case exists for it.
    layoutIdsByCode.put(R.layout.activity_about_us, LAYOUT_ACTIVITYABOUTUS);
    layoutIdsByCode.put(R.layout.activity_ammeter, LAYOUT_ACTIVITYAMMETER);
    layoutIdsByCode.put(R.layout.activity_bad_news, LAYOUT_ACTIVITYBADNEWS);
    layoutIdsByCode.put(R.layout.activity_bill, LAYOUT_ACTIVITYBILL);
    layoutIdsByCode.put(R.layout.activity_blekey_peripheral, LAYOUT_ACTIVITYBLEKEYPERIPHERAL);
    layoutIdsByCode.put(R.layout.activity_change_elec, LAYOUT_ACTIVITYCHANGEELEC);
    layoutIdsByCode.put(R.layout.activity_change_gatebanekey, LAYOUT_ACTIVITYCHANGEGATEBANEKEY);
    layoutIdsByCode.put(R.layout.activity_choose_server, LAYOUT_ACTIVITYCHOOSESERVER);
    layoutIdsByCode.put(R.layout.activity_comment, LAYOUT_ACTIVITYCOMMENT);
    layoutIdsByCode.put(R.layout.activity_community, LAYOUT_ACTIVITYCOMMUNITY);
    layoutIdsByCode.put(R.layout.activity_contract, LAYOUT_ACTIVITYCONTRACT);
    layoutIdsByCode.put(R.layout.activity_customer, LAYOUT_ACTIVITYCUSTOMER);
    layoutIdsByCode.put(R.layout.activity_devices, LAYOUT_ACTIVITYDEVICES);
    layoutIdsByCode.put(R.layout.activity_devices_new, LAYOUT_ACTIVITYDEVICESNEW);
    layoutIdsByCode.put(R.layout.activity_discount, LAYOUT_ACTIVITYDISCOUNT);
    layoutIdsByCode.put(R.layout.activity_elec_recharge, LAYOUT_ACTIVITYELECRECHARGE);
    layoutIdsByCode.put(R.layout.activity_faq, LAYOUT_ACTIVITYFAQ);
    layoutIdsByCode.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    layoutIdsByCode.put(R.layout.activity_find_pass, LAYOUT_ACTIVITYFINDPASS);
    layoutIdsByCode.put(R.layout.activity_fingerprint, LAYOUT_ACTIVITYFINGERPRINT);
    layoutIdsByCode.put(R.layout.activity_gatekeydetails, LAYOUT_ACTIVITYGATEKEYDETAILS);
    layoutIdsByCode.put(R.layout.activity_info_register, LAYOUT_ACTIVITYINFOREGISTER);
    layoutIdsByCode.put(R.layout.activity_keyset, LAYOUT_ACTIVITYKEYSET);
    layoutIdsByCode.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    layoutIdsByCode.put(R.layout.activity_lost, LAYOUT_ACTIVITYLOST);
    layoutIdsByCode.put(R.layout.activity_message_type, LAYOUT_ACTIVITYMESSAGETYPE);
    layoutIdsByCode.put(R.layout.activity_mode_choose, LAYOUT_ACTIVITYMODECHOOSE);
    layoutIdsByCode.put(R.layout.activity_modify_codekey, LAYOUT_ACTIVITYMODIFYCODEKEY);
    layoutIdsByCode.put(R.layout.activity_modify_pass, LAYOUT_ACTIVITYMODIFYPASS);
    layoutIdsByCode.put(R.layout.activity_net_lock_update, LAYOUT_ACTIVITYNETLOCKUPDATE);
    layoutIdsByCode.put(R.layout.activity_notify_setting, LAYOUT_ACTIVITYNOTIFYSETTING);
    layoutIdsByCode.put(R.layout.activity_offline, LAYOUT_ACTIVITYOFFLINE);
    layoutIdsByCode.put(R.layout.activity_openrecord_list, LAYOUT_ACTIVITYOPENRECORDLIST);
    layoutIdsByCode.put(R.layout.activity_pay_house, LAYOUT_ACTIVITYPAYHOUSE);
    layoutIdsByCode.put(R.layout.activity_pay_result, LAYOUT_ACTIVITYPAYRESULT);
    layoutIdsByCode.put(R.layout.activity_paysuccess, LAYOUT_ACTIVITYPAYSUCCESS);
    layoutIdsByCode.put(R.layout.activity_personal_edit, LAYOUT_ACTIVITYPERSONALEDIT);
    layoutIdsByCode.put(R.layout.activity_plc_choose, LAYOUT_ACTIVITYPLCCHOOSE);
    layoutIdsByCode.put(R.layout.activity_portable_key_details, LAYOUT_ACTIVITYPORTABLEKEYDETAILS);
    layoutIdsByCode.put(R.layout.activity_privacy, LAYOUT_ACTIVITYPRIVACY);
    layoutIdsByCode.put(R.layout.activity_recharge, LAYOUT_ACTIVITYRECHARGE);
    layoutIdsByCode.put(R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    layoutIdsByCode.put(R.layout.activity_repair, LAYOUT_ACTIVITYREPAIR);
    layoutIdsByCode.put(R.layout.activity_repair_detail, LAYOUT_ACTIVITYREPAIRDETAIL);
    layoutIdsByCode.put(R.layout.activity_repair_list, LAYOUT_ACTIVITYREPAIRLIST);
    layoutIdsByCode.put(R.layout.activity_rssi, LAYOUT_ACTIVITYRSSI);
    layoutIdsByCode.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    layoutIdsByCode.put(R.layout.activity_share_gatebanekey, LAYOUT_ACTIVITYSHAREGATEBANEKEY);
    layoutIdsByCode.put(R.layout.activity_share_records, LAYOUT_ACTIVITYSHARERECORDS);
    layoutIdsByCode.put(R.layout.activity_showhtml, LAYOUT_ACTIVITYSHOWHTML);
    // activity_tabmain gets number 51, the first entry of the second block. Its binding is built
    // in getBindingForLayouts51To91.
    layoutIdsByCode.put(R.layout.activity_tabmain, LAYOUT_ACTIVITYTABMAIN);
    layoutIdsByCode.put(R.layout.activity_type_recharge_money, LAYOUT_ACTIVITYTYPERECHARGEMONEY);
    layoutIdsByCode.put(R.layout.activity_update_lock, LAYOUT_ACTIVITYUPDATELOCK);
    layoutIdsByCode.put(R.layout.activity_update_version, LAYOUT_ACTIVITYUPDATEVERSION);
    layoutIdsByCode.put(R.layout.activity_video_details, LAYOUT_ACTIVITYVIDEODETAILS);
    layoutIdsByCode.put(R.layout.activity_water_bill, LAYOUT_ACTIVITYWATERBILL);
    layoutIdsByCode.put(R.layout.activity_water_detail, LAYOUT_ACTIVITYWATERDETAIL);
    layoutIdsByCode.put(R.layout.activity_water_pay, LAYOUT_ACTIVITYWATERPAY);
    layoutIdsByCode.put(R.layout.activity_water_recharge, LAYOUT_ACTIVITYWATERRECHARGE);
    layoutIdsByCode.put(R.layout.device_item, LAYOUT_DEVICEITEM);
    layoutIdsByCode.put(R.layout.fragemnt_find, LAYOUT_FRAGEMNTFIND);
    layoutIdsByCode.put(R.layout.fragment_basic_info, LAYOUT_FRAGMENTBASICINFO);
    layoutIdsByCode.put(R.layout.fragment_finacial, LAYOUT_FRAGMENTFINACIAL);
    layoutIdsByCode.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    layoutIdsByCode.put(R.layout.fragment_main_new, LAYOUT_FRAGMENTMAINNEW);
    layoutIdsByCode.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    layoutIdsByCode.put(R.layout.fragment_num, LAYOUT_FRAGMENTNUM);
    layoutIdsByCode.put(R.layout.item_address, LAYOUT_ITEMADDRESS);
    layoutIdsByCode.put(R.layout.item_blekeyperi, LAYOUT_ITEMBLEKEYPERI);
    layoutIdsByCode.put(R.layout.item_child_key, LAYOUT_ITEMCHILDKEY);
    layoutIdsByCode.put(R.layout.item_device, LAYOUT_ITEMDEVICE);
    layoutIdsByCode.put(R.layout.item_device_group, LAYOUT_ITEMDEVICEGROUP);
    layoutIdsByCode.put(R.layout.item_event, LAYOUT_ITEMEVENT);
    layoutIdsByCode.put(R.layout.item_fee_detail, LAYOUT_ITEMFEEDETAIL);
    layoutIdsByCode.put(R.layout.item_gatebankey, LAYOUT_ITEMGATEBANKEY);
    layoutIdsByCode.put(R.layout.item_gatebanopen, LAYOUT_ITEMGATEBANOPEN);
    layoutIdsByCode.put(R.layout.item_message_child, LAYOUT_ITEMMESSAGECHILD);
    layoutIdsByCode.put(R.layout.item_mode_apply, LAYOUT_ITEMMODEAPPLY);
    layoutIdsByCode.put(R.layout.item_pay_list, LAYOUT_ITEMPAYLIST);
    layoutIdsByCode.put(R.layout.item_phone, LAYOUT_ITEMPHONE);
    layoutIdsByCode.put(R.layout.item_plc, LAYOUT_ITEMPLC);
    layoutIdsByCode.put(R.layout.item_repair_list, LAYOUT_ITEMREPAIRLIST);
    layoutIdsByCode.put(R.layout.item_text, LAYOUT_ITEMTEXT);
    layoutIdsByCode.put(R.layout.item_water_bill, LAYOUT_ITEMWATERBILL);
    layoutIdsByCode.put(R.layout.layout_day_records, LAYOUT_LAYOUTDAYRECORDS);
    layoutIdsByCode.put(R.layout.layout_modify_pass, LAYOUT_LAYOUTMODIFYPASS);
    layoutIdsByCode.put(R.layout.layout_pay, LAYOUT_LAYOUTPAY);
    layoutIdsByCode.put(R.layout.layout_toolbar, LAYOUT_LAYOUTTOOLBAR);
    layoutIdsByCode.put(R.layout.layout_translet_toolbar, LAYOUT_LAYOUTTRANSLETTOOLBAR);
    layoutIdsByCode.put(R.layout.room_item, LAYOUT_ROOMITEM);
    // The last of the 91 puts. It must match LAYOUT_ZXINGCAMERA and the zxing_camera case in
    // getBindingForLayouts51To91.
    layoutIdsByCode.put(R.layout.zxing_camera, LAYOUT_ZXINGCAMERA);
  }

  /**
   * Builds the binding for internal numbers 1 to 50. Each case compares the view's tag with the
   * single tag string expected for that layout. On a match it constructs the binding class with
   * the given component and view; on any other tag it throws IllegalArgumentException with the
   * received tag in the message. A number that no case matches falls out of the switch and yields
   * null.
   */
  private final ViewDataBinding getBindingForLayouts1To50(DataBindingComponent bindingComponent, View view, int internalId, Object tag) {
    // Cases are keyed by the LAYOUT_ constants rather than by R.layout ids. Resource ids are not
    // compile-time constants in every build setup, so they cannot always serve as case labels. The
    // small internal numbers from layoutIdsByCode always can.
    switch(internalId) {
      case LAYOUT_ACTIVITYABOUTUS:
        // The literal goes first in the equals call, so a null tag or a tag that is not a String
        // simply compares false. Either way it ends in the throw below rather than a
        // NullPointerException. getDataBinder already rejects a null tag before calling here.
        if ("layout/activity_about_us_0".equals(tag)) {
          // AboutBinding is named in full because it is not among the imports. The binding class
          // names do not follow the layout names, so this switch is where to look up which class a
          // layout uses.
          return new braneto.com.sighome.sigapartment.binding.AboutBinding(bindingComponent, view);
        }
        // Reached when the view came from a layout whose resource id maps to 1 but whose root tag
        // is some other string. The message includes the tag as received, to show what was
        // actually found.
        throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
      case LAYOUT_ACTIVITYAMMETER:
        if ("layout/activity_ammeter_0".equals(tag)) {
          // activity_ammeter is bound by ElecBindingImpl, named in full like AboutBinding since
          // neither is imported.
          return new braneto.com.sighome.sigapartment.binding.ElecBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_ammeter is invalid. Received: " + tag);
      case LAYOUT_ACTIVITYBADNEWS:
        if ("layout/activity_bad_news_0".equals(tag)) {
          return new ActivityBadNewsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_bad_news is invalid. Received: " + tag);
      case LAYOUT_ACTIVITYBILL:
        if ("layout/activity_bill_0".equals(tag)) {
          // activity_bill is bound by RecordsBindingImpl, whose name shares nothing with the
          // layout name. Rely on this mapping, not on names, when finding a layout's binding.
          return new RecordsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_bill is invalid. Received: " + tag);
      case LAYOUT_ACTIVITYBLEKEYPERIPHERAL:
        if ("layout/activity_blekey_peripheral_0".equals(tag)) {
          return new ActivityBlekeyPeripheralBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_blekey_peripheral is invalid. Received: " + tag);
      case LAYOUT_ACTIVITYCHANGEELEC:
        if ("layout/activity_change_elec_0".equals(tag)) {
          return new ImageHintBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_change_elec is invalid. Received: " + tag);
      case LAYOUT_ACTIVITYCHANGEGATEBANEKEY:
        if ("layout/activity_change_gatebanekey_0".equals(tag)) {
          // Both activity_change_gatebanekey here and activity_share_gatebanekey at number 48 use
          // gatebanekey in their names, yet they map to different binding classes:
          // ShareBindingImpl here and ContactShareBindingImpl there.
          return new ShareBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_change_gatebanekey is invalid. Received: " + tag);
      case LAYOUT_ACTIVITYCHOOSESERVER:
        if ("layout/activity_choose_server_0".equals(tag)) {
          // activity_choose_server is bound by AddressBinding, which is imported without the Impl
          // suffix that most other classes here carry. The constructor takes the same two
          // arguments either way.
          return new AddressBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_choose_server is invalid. Received: " + tag);
      case LAYOUT_ACTIVITYCOMMENT:
        if ("layout/activity_comment_0".equals(tag)) {
          return new CommentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_comment is invalid. Received: " + tag);
      case LAYOUT_ACTIVITYCOMMUNITY:
        if ("layout/activity_community_0".equals(tag)) {
          return new EventsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_community is invalid. Received: " + tag);
      case LAYOUT_ACTIVITYCONTRACT:
        if ("layout/activity_contract_0".equals(tag)) {
          return new ContractTabsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_contract is invalid. Received: " + tag);
      case LAYOUT_ACTIVITYCUSTOMER:
        if ("layout/activity_customer_0".equals(tag)) {
          return new PhoneFormBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_customer is invalid. Received: " + tag);
      case LAYOUT_ACTIVITYDEVICES:
        if ("layout/activity_devices_0".equals(tag)) {
          // activity_devices and activity_devices_new at number 14 are separate layouts with
          // separate binding classes, ActivityDevicesBindingImpl and DeviceListLayoutBindingImpl,
          // and separate tag strings.
          return new ActivityDevicesBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_devices is invalid. Received: " + tag);
      case LAYOUT_ACTIVITYDEVICESNEW:
        if ("layout/activity_devices_new_0".equals(tag)) {
          return new DeviceListLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_devices_new is invalid. Received: " + tag);
      case LAYOUT_ACTIVITYDISCOUNT:
        if ("layout/activity_discount_0".equals(tag)) {
          return new EmptyRepairLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_discount is invalid. Received: " + tag);
      case LAYOUT_ACTIVITYELECRECHARGE:
        if ("layout/activity_elec_recharge_0".equals(tag)) {
          return new ElecStateLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_elec_recharge is invalid. Received: " + tag);
      case LAYOUT_ACTIVITYFAQ:
        if ("layout/activity_faq_0".equals(tag)) {
          return new FaqLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_faq is invalid. Received: " + tag);
      case LAYOUT_ACTIVITYFEEDBACK:
        if ("layout/activity_feedback_0".equals(tag)) {
          return new FeedbackLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
      case LAYOUT_ACTIVITYFINDPASS:
        if ("layout/activity_find_pass_0".equals(tag)) {
          return new PhoneBindLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_find_pass is invalid. Received: " + tag);
      case LAYOUT_ACTIVITYFINGERPRINT:
        if ("layout/activity_fingerprint_0".equals(tag)) {
          return new PersonLoginLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_fingerprint is invalid. Received: " + tag);
      case LAYOUT_ACTIVITYGATEKEYDETAILS:
        if ("layout/activity_gatekeydetails_0".equals(tag)) {
          return new DoorLockLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_gatekeydetails is invalid. Received: " + tag);
      case LAYOUT_ACTIVITYINFOREGISTER:
        if ("layout/activity_info_register_0".equals(tag)) {
          // activity_info_register maps to RegisterInfoBinding, while activity_register at number
          // 42 maps to RegisterBindingImpl. The two register layouts do not share a binding class.
          return new RegisterInfoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_info_register is invalid. Received: " + tag);
      case LAYOUT_ACTIVITYKEYSET:
        if ("layout/activity_keyset_0".equals(tag)) {
          return new ImageSetBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_keyset is invalid. Received: " + tag);
      case LAYOUT_ACTIVITYLOGIN:
        if ("layout/activity_login_0".equals(tag)) {
          return new LoginBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      case LAYOUT_ACTIVITYLOST:
        if ("layout/activity_lost_0".equals(tag)) {
          return new LostHintBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_lost is invalid. Received: " + tag);
      case LAYOUT_ACTIVITYMESSAGETYPE:
        if ("layout/activity_message_type_0".equals(tag)) {
          return new MessageListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_message_type is invalid. Received: " + tag);
      case LAYOUT_ACTIVITYMODECHOOSE:
        if ("layout/activity_mode_choose_0".equals(tag)) {
          return new BlueBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_mode_choose is invalid. Received: " + tag);
      case LAYOUT_ACTIVITYMODIFYCODEKEY:
        if ("layout/activity_modify_codekey_0".equals(tag)) {
          return new SharePasswordBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_modify_codekey is invalid. Received: " + tag);
      case LAYOUT_ACTIVITYMODIFYPASS:
        if ("layout/activity_modify_pass_0".equals(tag)) {
          return new ModifyPasswordBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_modify_pass is invalid. Received: " + tag);
      case LAYOUT_ACTIVITYNETLOCKUPDATE:
        if ("layout/activity_net_lock_update_0".equals(tag)) {
          return new TitleStateBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_net_lock_update is invalid. Received: " + tag);
      case LAYOUT_ACTIVITYNOTIFYSETTING:
        if ("layout/activity_notify_setting_0".equals(tag)) {
          // activity_notify_setting uses SettingsBinding, and activity_setting at number 47 uses
          // SettingsBindingImpl. These are two different imported classes, so keep the suffix
          // exact when editing either case.
          return new SettingsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_notify_setting is invalid. Received: " + tag);
      case LAYOUT_ACTIVITYOFFLINE:
        if ("layout/activity_offline_0".equals(tag)) {
          return new OfflineListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_offline is invalid. Received: " + tag);
      case LAYOUT_ACTIVITYOPENRECORDLIST:
        if ("layout/activity_openrecord_list_0".equals(tag)) {
          return new WarnListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_openrecord_list is invalid. Received: " + tag);
      case LAYOUT_ACTIVITYPAYHOUSE:
        if ("layout/activity_pay_house_0".equals(tag)) {
          return new PaymentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_pay_house is invalid. Received: " + tag);
      case LAYOUT_ACTIVITYPAYRESULT:
        if ("layout/activity_pay_result_0".equals(tag)) {
          // activity_pay_result is bound by EmptyBinding and activity_paysuccess below by
          // ResultBinding. The pairing follows this switch, not the names.
          return new EmptyBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_pay_result is invalid. Received: " + tag);
      case LAYOUT_ACTIVITYPAYSUCCESS:
        if ("layout/activity_paysuccess_0".equals(tag)) {
          return new ResultBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_paysuccess is invalid. Received: " + tag);
      case LAYOUT_ACTIVITYPERSONALEDIT:
        if ("layout/activity_personal_edit_0".equals(tag)) {
          return new ProfileBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_personal_edit is invalid. Received: " + tag);
      case LAYOUT_ACTIVITYPLCCHOOSE:
        if ("layout/activity_plc_choose_0".equals(tag)) {
          return new ActivityPlcChooseBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_plc_choose is invalid. Received: " + tag);
      case LAYOUT_ACTIVITYPORTABLEKEYDETAILS:
        if ("layout/activity_portable_key_details_0".equals(tag)) {
          return new ActivityPortableKeyDetailsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_portable_key_details is invalid. Received: " + tag);
      case LAYOUT_ACTIVITYPRIVACY:
        if ("layout/activity_privacy_0".equals(tag)) {
          return new WebPolicyBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_privacy is invalid. Received: " + tag);
      case LAYOUT_ACTIVITYRECHARGE:
        if ("layout/activity_recharge_0".equals(tag)) {
          return new ActivityRechargeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_recharge is invalid. Received: " + tag);
      case LAYOUT_ACTIVITYREGISTER:
        if ("layout/activity_register_0".equals(tag)) {
          return new RegisterBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
      case LAYOUT_ACTIVITYREPAIR:
        if ("layout/activity_repair_0".equals(tag)) {
          return new RepairBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_repair is invalid. Received: " + tag);
      case LAYOUT_ACTIVITYREPAIRDETAIL:
        if ("layout/activity_repair_detail_0".equals(tag)) {
          return new RepairDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_repair_detail is invalid. Received: " + tag);
      case LAYOUT_ACTIVITYREPAIRLIST:
        if ("layout/activity_repair_list_0".equals(tag)) {
          return new ActivityRepairListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_repair_list is invalid. Received: " + tag);
      case LAYOUT_ACTIVITYRSSI:
        if ("layout/activity_rssi_0".equals(tag)) {
          return new SignalBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_rssi is invalid. Received: " + tag);
      case LAYOUT_ACTIVITYSETTING:
        if ("layout/activity_setting_0".equals(tag)) {
          // SettingsBindingImpl, distinct from the SettingsBinding used for
          // activity_notify_setting at number 31.
          return new SettingsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      case LAYOUT_ACTIVITYSHAREGATEBANEKEY:
        if ("layout/activity_share_gatebanekey_0".equals(tag)) {
          return new ContactShareBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_share_gatebanekey is invalid. Received: " + tag);
      case LAYOUT_ACTIVITYSHARERECORDS:
        if ("layout/activity_share_records_0".equals(tag)) {
          return new KeyListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_share_records is invalid. Received: " + tag);
      case LAYOUT_ACTIVITYSHOWHTML:
        if ("layout/activity_showhtml_0".equals(tag)) {
          // activity_showhtml at number 50 is the last case this method handles. Number 51 and
          // above belong to getBindingForLayouts51To91.
          return new WebBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_showhtml is invalid. Received: " + tag);
    }
    // Reached only when internalId matches no case in this switch. getDataBinder sends only
    // numbers 1 to 50 here, so this return is not hit by the numbers it computes.
    return null;
  }

  /**
   * Same pattern as getBindingForLayouts1To50 for internal numbers 51 to 91. For each, check the
   * tag string for that layout, construct its binding on a match, throw IllegalArgumentException
   * otherwise, and return null for an unmatched number.
   */
  private final ViewDataBinding getBindingForLayouts51To91(DataBindingComponent bindingComponent, View view, int internalId, Object tag) {
    switch(internalId) {
      case LAYOUT_ACTIVITYTABMAIN:
        if ("layout/activity_tabmain_0".equals(tag)) {
          // Example trace: inflating activity_tabmain gives internal number 51, and (51 - 1) / 50
          // = 1 sends it here. If the root tag equals "layout/activity_tabmain_0", a
          // MainBindingImpl is returned.
          return new MainBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_tabmain is invalid. Received: " + tag);
      case LAYOUT_ACTIVITYTYPERECHARGEMONEY:
        if ("layout/activity_type_recharge_money_0".equals(tag)) {
          return new MoneyBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_type_recharge_money is invalid. Received: " + tag);
      case LAYOUT_ACTIVITYUPDATELOCK:
        if ("layout/activity_update_lock_0".equals(tag)) {
          return new UpdateDeviceBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_update_lock is invalid. Received: " + tag);
      case LAYOUT_ACTIVITYUPDATEVERSION:
        if ("layout/activity_update_version_0".equals(tag)) {
          return new UpdatingProgressBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_update_version is invalid. Received: " + tag);
      case LAYOUT_ACTIVITYVIDEODETAILS:
        if ("layout/activity_video_details_0".equals(tag)) {
          // activity_video_details is bound by MainActivityBindingImpl, a different class from
          // MainBindingImpl used for activity_tabmain just above.
          return new MainActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_details is invalid. Received: " + tag);
      case LAYOUT_ACTIVITYWATERBILL:
        if ("layout/activity_water_bill_0".equals(tag)) {
          return new WaterBillBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_water_bill is invalid. Received: " + tag);
      case LAYOUT_ACTIVITYWATERDETAIL:
        if ("layout/activity_water_detail_0".equals(tag)) {
          return new DegreesBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_water_detail is invalid. Received: " + tag);
      case LAYOUT_ACTIVITYWATERPAY:
        if ("layout/activity_water_pay_0".equals(tag)) {
          return new ActivityWaterPayBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_water_pay is invalid. Received: " + tag);
      case LAYOUT_ACTIVITYWATERRECHARGE:
        if ("layout/activity_water_recharge_0".equals(tag)) {
          return new ActivityWaterRechargeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_water_recharge is invalid. Received: " + tag);
      case LAYOUT_DEVICEITEM:
        if ("layout/device_item_0".equals(tag)) {
          // device_item uses DeviceItemBindingImpl, and item_device at number 71 uses
          // ItemDeviceBindingImpl. These are two layouts with two binding classes.
          return new DeviceItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for device_item is invalid. Received: " + tag);
      case LAYOUT_FRAGEMNTFIND:
        // The layout name fragemnt_find is spelled this way in the resource and in its tag string.
        // All three spellings here and in both maps must match it exactly, or the tag check
        // throws.
        if ("layout/fragemnt_find_0".equals(tag)) {
          return new ToolbarTitleBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragemnt_find is invalid. Received: " + tag);
      case LAYOUT_FRAGMENTBASICINFO:
        if ("layout/fragment_basic_info_0".equals(tag)) {
          return new RentDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_basic_info is invalid. Received: " + tag);
      case LAYOUT_FRAGMENTFINACIAL:
        if ("layout/fragment_finacial_0".equals(tag)) {
          return new RentBillBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_finacial is invalid. Received: " + tag);
      case LAYOUT_FRAGMENTMAIN:
        if ("layout/fragment_main_0".equals(tag)) {
          return new ListPageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
      case LAYOUT_FRAGMENTMAINNEW:
        if ("layout/fragment_main_new_0".equals(tag)) {
          return new ServiceMenuBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_new is invalid. Received: " + tag);
      case LAYOUT_FRAGMENTMINE:
        if ("layout/fragment_mine_0".equals(tag)) {
          // FragmentMineBinding is constructed directly, like the other classes here imported
          // without the Impl suffix. The call shape is the same for every case.
          return new FragmentMineBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
      case LAYOUT_FRAGMENTNUM:
        if ("layout/fragment_num_0".equals(tag)) {
          return new FragmentNumBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_num is invalid. Received: " + tag);
      case LAYOUT_ITEMADDRESS:
        if ("layout/item_address_0".equals(tag)) {
          return new ItemAddressBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_address is invalid. Received: " + tag);
      case LAYOUT_ITEMBLEKEYPERI:
        if ("layout/item_blekeyperi_0".equals(tag)) {
          return new ItemBlekeyperiBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_blekeyperi is invalid. Received: " + tag);
      case LAYOUT_ITEMCHILDKEY:
        if ("layout/item_child_key_0".equals(tag)) {
          return new ItemChildKeyBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_child_key is invalid. Received: " + tag);
      case LAYOUT_ITEMDEVICE:
        if ("layout/item_device_0".equals(tag)) {
          return new ItemDeviceBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_device is invalid. Received: " + tag);
      case LAYOUT_ITEMDEVICEGROUP:
        if ("layout/item_device_group_0".equals(tag)) {
          return new ItemDeviceGroupBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_device_group is invalid. Received: " + tag);
      case LAYOUT_ITEMEVENT:
        if ("layout/item_event_0".equals(tag)) {
          return new ItemEventBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_event is invalid. Received: " + tag);
      case LAYOUT_ITEMFEEDETAIL:
        if ("layout/item_fee_detail_0".equals(tag)) {
          return new ItemFeeDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_fee_detail is invalid. Received: " + tag);
      case LAYOUT_ITEMGATEBANKEY:
        if ("layout/item_gatebankey_0".equals(tag)) {
          return new ItemGatebankeyBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_gatebankey is invalid. Received: " + tag);
      case LAYOUT_ITEMGATEBANOPEN:
        if ("layout/item_gatebanopen_0".equals(tag)) {
          return new ItemGatebanopenBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_gatebanopen is invalid. Received: " + tag);
      case LAYOUT_ITEMMESSAGECHILD:
        if ("layout/item_message_child_0".equals(tag)) {
          return new ItemMessageChildBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_message_child is invalid. Received: " + tag);
      case LAYOUT_ITEMMODEAPPLY:
        if ("layout/item_mode_apply_0".equals(tag)) {
          return new ItemModeApplyBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_mode_apply is invalid. Received: " + tag);
      case LAYOUT_ITEMPAYLIST:
        if ("layout/item_pay_list_0".equals(tag)) {
          return new ItemPayListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_pay_list is invalid. Received: " + tag);
      case LAYOUT_ITEMPHONE:
        if ("layout/item_phone_0".equals(tag)) {
          return new ItemPhoneBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_phone is invalid. Received: " + tag);
      case LAYOUT_ITEMPLC:
        if ("layout/item_plc_0".equals(tag)) {
          return new ItemPlcBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_plc is invalid. Received: " + tag);
      case LAYOUT_ITEMREPAIRLIST:
        if ("layout/item_repair_list_0".equals(tag)) {
          return new ItemRepairListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_repair_list is invalid. Received: " + tag);
      case LAYOUT_ITEMTEXT:
        if ("layout/item_text_0".equals(tag)) {
          return new ItemTextBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_text is invalid. Received: " + tag);
      case LAYOUT_ITEMWATERBILL:
        if ("layout/item_water_bill_0".equals(tag)) {
          return new ItemWaterBillBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_water_bill is invalid. Received: " + tag);
      case LAYOUT_LAYOUTDAYRECORDS:
        if ("layout/layout_day_records_0".equals(tag)) {
          return new LayoutDayRecordsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_day_records is invalid. Received: " + tag);
      case LAYOUT_LAYOUTMODIFYPASS:
        if ("layout/layout_modify_pass_0".equals(tag)) {
          return new LayoutModifyPassBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_modify_pass is invalid. Received: " + tag);
      case LAYOUT_LAYOUTPAY:
        if ("layout/layout_pay_0".equals(tag)) {
          return new PayChannelBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_pay is invalid. Received: " + tag);
      case LAYOUT_LAYOUTTOOLBAR:
        if ("layout/layout_toolbar_0".equals(tag)) {
          // layout_toolbar uses ToolbarBindingImpl and layout_translet_toolbar below uses
          // TitleBarBindingImpl. layout_translet_toolbar is also spelled as it stands in the
          // resource name and tag.
          return new ToolbarBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_toolbar is invalid. Received: " + tag);
      case LAYOUT_LAYOUTTRANSLETTOOLBAR:
        if ("layout/layout_translet_toolbar_0".equals(tag)) {
          return new TitleBarBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_translet_toolbar is invalid. Received: " + tag);
      case LAYOUT_ROOMITEM:
        if ("layout/room_item_0".equals(tag)) {
          // room_item is bound by DeviceGridBindingImpl.
          return new DeviceGridBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for room_item is invalid. Received: " + tag);
      case LAYOUT_ZXINGCAMERA:
        if ("layout/zxing_camera_0".equals(tag)) {
          // zxing_camera at number 91 is the last case. Example trace: (91 - 1) / 50 = 1 routes it
          // here, and a matching tag yields a QrCodeBindingImpl.
          return new QrCodeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for zxing_camera is invalid. Received: " + tag);
    }
    // Reached for a number outside 51 to 91 that still computed block 1 in getDataBinder. With the
    // current numbering no such number exists.
    return null;
  }

  /**
   * Reverse lookup from a tag string such as "layout/activity_login_0" to its R.layout id. It
   * returns 0 when the tag is null or unknown, and 0 is never a valid resource id.
   */
  @Override
  public int getLayoutId(String tag) {
    // The null check comes before any reference to TagLayoutHolder, so a null tag returns 0
    // without loading that class or filling its map.
    if (tag == null) {
      return 0;
    }
    // The first call with a non-null tag initialises TagLayoutHolder and fills its map; the JVM
    // guarantees that class setup runs once and finishes before any thread reads the map. Tags are
    // matched exactly, so a different suffix or prefix is not found.
    Integer code = DataBinderMapperImpl.TagLayoutHolder.tagToLayoutId.get(tag);
    // Unboxes the stored Integer. A missing tag comes back as null from HashMap.get and is turned
    // into 0 here instead of failing on unboxing.
    return code == null ? 0 : code;
  }

  /**
   * Builds the binding for a single root view inflated from layoutId. The steps are: translate the
   * resource id to an internal number, insist on a non-null root tag, then hand off to the switch
   * method for that number's block of 50. An unknown layoutId returns null. A known one with a
   * null tag throws RuntimeException, and a known one with the wrong tag string throws
   * IllegalArgumentException from the switch method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // A layoutId not put in layoutIdsByCode returns 0 here, which the next check treats as
    // unknown.
    int localizedLayoutId = layoutIdsByCode.get(layoutId);
    // Guards the whole lookup. For unknown layouts the view is not touched and the tag is never
    // read, so such views need no tag at all.
    if(localizedLayoutId > 0) {
      // The tag is read from the root view only. The switch methods compare it against the one
      // string expected for the layout the internal number names.
      final Object tag = view.getTag();
      // A known layout with no tag cannot be checked, so it fails here with a RuntimeException
      // before either switch method is called.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // layouts are handled in blocks of 50 internal ids
      switch((localizedLayoutId - 1) / 50) {
        // Block 0 covers internal numbers 1 to 50. Example: activity_login is number 24, and (24 -
        // 1) / 50 = 0 lands here; its tag must then equal "layout/activity_login_0" for a
        // LoginBinding to be returned.
        case 0:  {
          return getBindingForLayouts1To50(bindingComponent, view, localizedLayoutId, tag);
        }
        // Block 1 covers internal numbers 51 to 100, of which only 51 to 91 have cases.
        // Subtracting 1 first keeps 50 in block 0, since (50 - 1) / 50 = 0, while 51 gives (51 -
        // 1) / 50 = 1.
        case 1:  {
          return getBindingForLayouts51To91(bindingComponent, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for unknown layouts and for any block number without a case in the switch above,
    // such as 2 for internal numbers 101 and up.
    return null;
  }

  /**
   * Variant for layouts whose content is a set of root views. It returns null for a null or empty
   * array, throws RuntimeException when the layout is known and the first view has no tag, and
   * otherwise returns null. No switch method is called from here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Checked before views[0] is read, so an empty array does not cause an
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as in the single-view method: 0 means the layout is not listed in
    // layoutIdsByCode.
    int localizedLayoutId = layoutIdsByCode.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined. Tags on the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned both for unknown layouts and for known layouts whose first view has a tag.
    return null;
  }

  /**
   * Returns the other mappers to be consulted alongside this one. Here that is one mapper from the
   * data binding library's baseAdapters package, created afresh on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 because exactly one dependency is added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Named in full because it has the same simple name, DataBinderMapperImpl, as this class.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the tag-to-layout map in its own nested class, so the map is built only when getLayoutId
   * first reaches it with a non-null tag. Loading DataBinderMapperImpl alone, or calling only
   * getDataBinder, never fills it.
   */
  private static class TagLayoutHolder {
    /**
     * The capacity of 91 rounds up to a table of 128 buckets, whose resize threshold at the
     * default load factor is 128 * 0.75 = 96. All 91 entries therefore fit without a rehash.
     */
    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(91);
    static {
      // Each key is "layout/" plus the layout name plus "_0", the same strings the switch methods
      // compare view tags against. Each value is the matching R.layout id, also a key in
      // layoutIdsByCode. A tag spelled differently here than in the switch would resolve in one
      // direction but not the other.
      tagToLayoutId.put("layout/activity_about_us_0", R.layout.activity_about_us);
      tagToLayoutId.put("layout/activity_ammeter_0", R.layout.activity_ammeter);
      tagToLayoutId.put("layout/activity_bad_news_0", R.layout.activity_bad_news);
      tagToLayoutId.put("layout/activity_bill_0", R.layout.activity_bill);
      tagToLayoutId.put("layout/activity_blekey_peripheral_0", R.layout.activity_blekey_peripheral);
      tagToLayoutId.put("layout/activity_change_elec_0", R.layout.activity_change_elec);
      tagToLayoutId.put("layout/activity_change_gatebanekey_0", R.layout.activity_change_gatebanekey);
      tagToLayoutId.put("layout/activity_choose_server_0", R.layout.activity_choose_server);
      tagToLayoutId.put("layout/activity_comment_0", R.layout.activity_comment);
      tagToLayoutId.put("layout/activity_community_0", R.layout.activity_community);
      tagToLayoutId.put("layout/activity_contract_0", R.layout.activity_contract);
      tagToLayoutId.put("layout/activity_customer_0", R.layout.activity_customer);
      tagToLayoutId.put("layout/activity_devices_0", R.layout.activity_devices);
      tagToLayoutId.put("layout/activity_devices_new_0", R.layout.activity_devices_new);
      tagToLayoutId.put("layout/activity_discount_0", R.layout.activity_discount);
      tagToLayoutId.put("layout/activity_elec_recharge_0", R.layout.activity_elec_recharge);
      tagToLayoutId.put("layout/activity_faq_0", R.layout.activity_faq);
      tagToLayoutId.put("layout/activity_feedback_0", R.layout.activity_feedback);
      tagToLayoutId.put("layout/activity_find_pass_0", R.layout.activity_find_pass);
      tagToLayoutId.put("layout/activity_fingerprint_0", R.layout.activity_fingerprint);
      tagToLayoutId.put("layout/activity_gatekeydetails_0", R.layout.activity_gatekeydetails);
      tagToLayoutId.put("layout/activity_info_register_0", R.layout.activity_info_register);
      tagToLayoutId.put("layout/activity_keyset_0", R.layout.activity_keyset);
      tagToLayoutId.put("layout/activity_login_0", R.layout.activity_login);
      tagToLayoutId.put("layout/activity_lost_0", R.layout.activity_lost);
      tagToLayoutId.put("layout/activity_message_type_0", R.layout.activity_message_type);
      tagToLayoutId.put("layout/activity_mode_choose_0", R.layout.activity_mode_choose);
      tagToLayoutId.put("layout/activity_modify_codekey_0", R.layout.activity_modify_codekey);
      tagToLayoutId.put("layout/activity_modify_pass_0", R.layout.activity_modify_pass);
      tagToLayoutId.put("layout/activity_net_lock_update_0", R.layout.activity_net_lock_update);
      tagToLayoutId.put("layout/activity_notify_setting_0", R.layout.activity_notify_setting);
      tagToLayoutId.put("layout/activity_offline_0", R.layout.activity_offline);
      tagToLayoutId.put("layout/activity_openrecord_list_0", R.layout.activity_openrecord_list);
      tagToLayoutId.put("layout/activity_pay_house_0", R.layout.activity_pay_house);
      tagToLayoutId.put("layout/activity_pay_result_0", R.layout.activity_pay_result);
      tagToLayoutId.put("layout/activity_paysuccess_0", R.layout.activity_paysuccess);
      tagToLayoutId.put("layout/activity_personal_edit_0", R.layout.activity_personal_edit);
      tagToLayoutId.put("layout/activity_plc_choose_0", R.layout.activity_plc_choose);
      tagToLayoutId.put("layout/activity_portable_key_details_0", R.layout.activity_portable_key_details);
      tagToLayoutId.put("layout/activity_privacy_0", R.layout.activity_privacy);
      tagToLayoutId.put("layout/activity_recharge_0", R.layout.activity_recharge);
      tagToLayoutId.put("layout/activity_register_0", R.layout.activity_register);
      tagToLayoutId.put("layout/activity_repair_0", R.layout.activity_repair);
      tagToLayoutId.put("layout/activity_repair_detail_0", R.layout.activity_repair_detail);
      tagToLayoutId.put("layout/activity_repair_list_0", R.layout.activity_repair_list);
      tagToLayoutId.put("layout/activity_rssi_0", R.layout.activity_rssi);
      tagToLayoutId.put("layout/activity_setting_0", R.layout.activity_setting);
      tagToLayoutId.put("layout/activity_share_gatebanekey_0", R.layout.activity_share_gatebanekey);
      tagToLayoutId.put("layout/activity_share_records_0", R.layout.activity_share_records);
      tagToLayoutId.put("layout/activity_showhtml_0", R.layout.activity_showhtml);
      tagToLayoutId.put("layout/activity_tabmain_0", R.layout.activity_tabmain);
      tagToLayoutId.put("layout/activity_type_recharge_money_0", R.layout.activity_type_recharge_money);
      tagToLayoutId.put("layout/activity_update_lock_0", R.layout.activity_update_lock);
      tagToLayoutId.put("layout/activity_update_version_0", R.layout.activity_update_version);
      tagToLayoutId.put("layout/activity_video_details_0", R.layout.activity_video_details);
      tagToLayoutId.put("layout/activity_water_bill_0", R.layout.activity_water_bill);
      tagToLayoutId.put("layout/activity_water_detail_0", R.layout.activity_water_detail);
      tagToLayoutId.put("layout/activity_water_pay_0", R.layout.activity_water_pay);
      tagToLayoutId.put("layout/activity_water_recharge_0", R.layout.activity_water_recharge);
      tagToLayoutId.put("layout/device_item_0", R.layout.device_item);
      tagToLayoutId.put("layout/fragemnt_find_0", R.layout.fragemnt_find);
      tagToLayoutId.put("layout/fragment_basic_info_0", R.layout.fragment_basic_info);
      tagToLayoutId.put("layout/fragment_finacial_0", R.layout.fragment_finacial);
      tagToLayoutId.put("layout/fragment_main_0", R.layout.fragment_main);
      tagToLayoutId.put("layout/fragment_main_new_0", R.layout.fragment_main_new);
      tagToLayoutId.put("layout/fragment_mine_0", R.layout.fragment_mine);
      tagToLayoutId.put("layout/fragment_num_0", R.layout.fragment_num);
      tagToLayoutId.put("layout/item_address_0", R.layout.item_address);
      tagToLayoutId.put("layout/item_blekeyperi_0", R.layout.item_blekeyperi);
      tagToLayoutId.put("layout/item_child_key_0", R.layout.item_child_key);
      tagToLayoutId.put("layout/item_device_0", R.layout.item_device);
      tagToLayoutId.put("layout/item_device_group_0", R.layout.item_device_group);
      tagToLayoutId.put("layout/item_event_0", R.layout.item_event);
      tagToLayoutId.put("layout/item_fee_detail_0", R.layout.item_fee_detail);
      tagToLayoutId.put("layout/item_gatebankey_0", R.layout.item_gatebankey);
      tagToLayoutId.put("layout/item_gatebanopen_0", R.layout.item_gatebanopen);
      tagToLayoutId.put("layout/item_message_child_0", R.layout.item_message_child);
      tagToLayoutId.put("layout/item_mode_apply_0", R.layout.item_mode_apply);
      tagToLayoutId.put("layout/item_pay_list_0", R.layout.item_pay_list);
      tagToLayoutId.put("layout/item_phone_0", R.layout.item_phone);
      tagToLayoutId.put("layout/item_plc_0", R.layout.item_plc);
      tagToLayoutId.put("layout/item_repair_list_0", R.layout.item_repair_list);
      tagToLayoutId.put("layout/item_text_0", R.layout.item_text);
      tagToLayoutId.put("layout/item_water_bill_0", R.layout.item_water_bill);
      tagToLayoutId.put("layout/layout_day_records_0", R.layout.layout_day_records);
      tagToLayoutId.put("layout/layout_modify_pass_0", R.layout.layout_modify_pass);
      tagToLayoutId.put("layout/layout_pay_0", R.layout.layout_pay);
      tagToLayoutId.put("layout/layout_toolbar_0", R.layout.layout_toolbar);
      tagToLayoutId.put("layout/layout_translet_toolbar_0", R.layout.layout_translet_toolbar);
      tagToLayoutId.put("layout/room_item_0", R.layout.room_item);
      // The last of the 91 entries. This count must stay equal to the number of puts in
      // layoutIdsByCode and the number of LAYOUT_ constants.
      tagToLayoutId.put("layout/zxing_camera_0", R.layout.zxing_camera);
    }
  }
}
