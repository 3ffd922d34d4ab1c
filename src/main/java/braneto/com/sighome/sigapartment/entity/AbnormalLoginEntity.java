/*
 * Parcelable holder for an account string and an address string, both starting empty.
 * writeToParcel writes account then address, and the Parcel constructor reads them back in that
 * same order, so the two must change together. CREATOR routes createFromParcel and newArray
 * through parseEntity and newEntityArray to rebuild single instances and arrays.
 */
package braneto.com.sighome.sigapartment.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AbnormalLoginEntity extends BaseEntity {
    private String account = "";
    private String address = "";

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAccount(String account) {
        this.account = account;
    }


    public AbnormalLoginEntity(){

    }

    /**
     * Reads must mirror writeToParcel's order; swapping them would put the address into account.
     */
    protected AbnormalLoginEntity(Parcel in){
        this.account = in.readString();
        this.address = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(account);
        parcel.writeString(address);
    }


    public static final Parcelable.Creator<AbnormalLoginEntity> CREATOR = new Parcelable.Creator<AbnormalLoginEntity>() {
        @Override
        public AbnormalLoginEntity createFromParcel(Parcel source) {
            return parseEntity(source);
        }

        @Override
        public AbnormalLoginEntity[] newArray(int size) {
            return newEntityArray(size);
        }

        public AbnormalLoginEntity parseEntity(Parcel source){
            return new AbnormalLoginEntity(source);
        }

        public AbnormalLoginEntity[] newEntityArray(int size){
            return new AbnormalLoginEntity[size];
        }
    };
}
