/*
 * Holds a list of advertisement entries and moves them across Android Parcels. The outer model
 * writes its list with writeTypedList and rebuilds it through DataBean.CREATOR. Each DataBean
 * writes its seven fields in a fixed order, and its Parcel constructor reads them back in that
 * same order. Getters and setters are plain field access with no checks.
 */
package com.yd.jzgcxx.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * @desc 广告类
 */
public class AdvertisingModel implements Parcelable {

    /**
     * May be null: writeTypedList then writes a -1 count, and createTypedArrayList turns that back
     * into null, so null survives the round trip.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.data);
    }

    public AdvertisingModel() {
    }

    protected AdvertisingModel(Parcel in) {
        // Each element is rebuilt by DataBean.CREATOR in the order writeTypedList wrote them.
        this.data = in.createTypedArrayList(DataBean.CREATOR);
    }

    /**
     * Android finds this public static field by the name CREATOR to rebuild the model from a
     * Parcel.
     */
    public static final Creator<AdvertisingModel> CREATOR = new Creator<AdvertisingModel>() {
        @Override
        public AdvertisingModel createFromParcel(Parcel source) {
            return new AdvertisingModel(source);
        }

        @Override
        public AdvertisingModel[] newArray(int size) {
            return new AdvertisingModel[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public static class DataBean implements Parcelable {

        private int adTypeId;
        private String adType;
        private String adMode;
        private String codeId;
        private String image;// 图片路径
        private String url;// 跳转链接地址
        private long delay_time;// 延迟时间

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public long getDelay_time() {
            return delay_time;
        }

        public void setDelay_time(long delay_time) {
            this.delay_time = delay_time;
        }

        public DataBean() {
        }

        public int getAdTypeId() {
            return adTypeId;
        }

        public void setAdTypeId(int adTypeId) {
            this.adTypeId = adTypeId;
        }

        public String getAdType() {
            return adType;
        }

        public void setAdType(String adType) {
            this.adType = adType;
        }

        public String getAdMode() {
            return adMode;
        }

        public void setAdMode(String adMode) {
            this.adMode = adMode;
        }

        public String getCodeId() {
            return codeId;
        }

        public void setCodeId(String codeId) {
            this.codeId = codeId;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // These seven writes define the parcel layout, and the Parcel constructor below must
            // read the same types in the same order. If a field is added or reordered here but not
            // there, every later field reads shifted data.
            dest.writeInt(this.adTypeId);
            dest.writeString(this.adType);
            dest.writeString(this.adMode);
            dest.writeString(this.codeId);
            dest.writeString(this.image);
            dest.writeString(this.url);
            dest.writeLong(this.delay_time);
        }

        protected DataBean(Parcel in) {
            // Mirrors writeToParcel field for field, from the int first to the long last.
            this.adTypeId = in.readInt();
            this.adType = in.readString();
            this.adMode = in.readString();
            this.codeId = in.readString();
            this.image = in.readString();
            this.url = in.readString();
            this.delay_time = in.readLong();
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
