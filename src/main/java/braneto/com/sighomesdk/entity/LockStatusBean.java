/*
 * Carries one lock status reading as string fields for the door-open flag, the locked flag,
 * battery, online and version, each with a getter and a setter; the DOOR_OPENING_* and
 * BACK_LOCKING_* constants hold the "0" and "1" values of the two flags.
 */
package braneto.com.sighomesdk.entity;

import java.io.Serializable;

public class LockStatusBean implements Serializable {

   public static final String DOOR_OPENING_FALSE = "0";//门关闭
   public static final String DOOR_OPENING_TRUE ="1";//门开启
   public static final String BACK_LOCKING_FALSE ="0";//未上锁
   public static final String BACK_LOCKING_TRUE ="1";//上锁
   /**
    * The fields are public as well as having accessors, so direct access and the getters and
    * setters read and write the same values.
    */
   public String door_opening;
   public String back_locking;
   public String battery;
   public String online;
   public String version;

   public String getDoor_opening(){
      return door_opening;
   }

   public String getBack_locking(){
      return back_locking;
   }

   public String getBattery(){
      return battery;
   }

   public String getOnline(){
      return online;
   }

   public String getVersion(){
      return version;
   }

   public void setDoor_opening(String door_opening){
      this.door_opening = door_opening;

   }

   public void setBack_locking(String back_locking){
      this.back_locking = back_locking;
   }

   public void setBattery(String battery ){
      this.battery = battery;
   }

   public void setOnline(String online){
      this.online = online;
   }

   public void setVersion(String version){
      this.version = version;
   }

}
