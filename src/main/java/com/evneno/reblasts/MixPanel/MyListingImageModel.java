/*
 * Carries one listing image's file name, id, three size URLs and primary flag between Android
 * components as a Parcelable. Fields are written and read in one fixed order, with the boolean
 * sent as a byte.
 */
package com.evneno.reblasts.MixPanel;

import android.os.Parcel;
import android.os.Parcelable;

public class MyListingImageModel implements Parcelable {
    public String FileName;
    public String Id;
    public String ImageLargeUrl;
    public String ImageMidUrl;
    public String ImageSmallUrl;
    public boolean IsPrimaryImage;

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one without the other
     * shifts every later value.
     */
    protected MyListingImageModel(Parcel in) {
        FileName = in.readString();
        Id = in.readString();
        ImageLargeUrl = in.readString();
        ImageMidUrl = in.readString();
        ImageSmallUrl = in.readString();
        // Any nonzero byte counts as true; writeToParcel only writes 1 or 0.
        IsPrimaryImage = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(FileName);
        dest.writeString(Id);
        dest.writeString(ImageLargeUrl);
        dest.writeString(ImageMidUrl);
        dest.writeString(ImageSmallUrl);
        dest.writeByte((byte) (IsPrimaryImage ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by Parcel to rebuild instances; the only constructor takes a Parcel, so this is how
     * instances are made.
     */
    public static final Creator<MyListingImageModel> CREATOR = new Creator<MyListingImageModel>() {
        @Override
        public MyListingImageModel createFromParcel(Parcel in) {
            return new MyListingImageModel(in);
        }

        @Override
        public MyListingImageModel[] newArray(int size) {
            return new MyListingImageModel[size];
        }
    };
}
