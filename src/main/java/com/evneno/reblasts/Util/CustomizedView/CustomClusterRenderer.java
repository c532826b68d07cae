/*
 * Renders map markers for door listings through the maps-utils clustering library. A single item
 * gets a bitmap it carries or a hue chosen by its listing status. Clusters all share one colour
 * and are labelled with their size up to 98, then "99+". Clusters rendered here get a tag, and
 * only tagged markers are refreshed on update. It is also a camera-idle listener and forwards each
 * idle event to the listener given at construction.
 */
package com.evneno.reblasts.Util.CustomizedView;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.evneno.reblasts.Model.POJO.DoorClusterItem;
import com.evneno.reblasts.R;

public class CustomClusterRenderer extends DefaultClusterRenderer<DoorClusterItem> implements GoogleMap.OnCameraIdleListener{

    /**
     * One boundary: cluster sizes up to 99 keep their own bucket, and anything larger collapses
     * into 99.
     */
    private static final int[] BUCKETS = new int[]{99};
    private Context context;
    private GoogleMap.OnCameraIdleListener listener;

    public CustomClusterRenderer(Context context, GoogleMap map, ClusterManager<DoorClusterItem> clusterManager, GoogleMap.OnCameraIdleListener listener) {
        super(context, map, clusterManager);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onBeforeClusterItemRendered(DoorClusterItem item, MarkerOptions markerOptions) {
        Log.e("before cluster", "called");
        // An item's own bitmap wins when present. The fallback below calls markerOptions without a
        // null check, so it needs non-null options.
        if(item.getBitmapDescriptor() != null && markerOptions != null) {
            markerOptions.icon(item.getBitmapDescriptor());
        } else {
            switch (item.getListing().displayListingStatus()) {

            case Active:
                markerOptions.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE));
                break;

            case Sold:
            case Leased:
                markerOptions.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_YELLOW));
                break;

            case Premarket:
                markerOptions.icon(item.getBitmapDescriptor());
                break;


            // Statuses not listed leave whatever icon markerOptions already has.
            default:
                Log.e("default", "marker");
            }
        }
    }

    @Override
    protected void onClusterRendered(Cluster<DoorClusterItem> cluster, Marker marker) {
        // The tag is what onClusterUpdated looks for before passing an update on to the default
        // renderer.
        marker.setTag("markerTag");
        super.onClusterRendered(cluster, marker);
    }

    @Override
    protected void onClusterUpdated(Cluster<DoorClusterItem> cluster, Marker marker) {
        // Updates reach the default renderer only for markers with a tag, such as those set in
        // onClusterRendered. Null or untagged markers keep their current look.
        if (marker != null) {
            Object tag = marker.getTag();
            if (tag != null) {
                super.onClusterUpdated(cluster, marker);
            }
        }
    }

    @Override
    protected int getColor(int clusterSize) {
        // Every cluster size gets the same colour resource.
        return context.getResources().getColor(R.color.defaultPin);
    }

    @Override
    protected String getClusterText(int bucket) {
        // E.g. bucket 42 gives "42", while bucket 99 gives "99+".
        if (bucket < BUCKETS[0]) {
            return String.valueOf(bucket);
        }
        return bucket + "+";
    }

    @Override
    protected int getBucket(Cluster<DoorClusterItem> cluster) {
        int clusterSize=cluster.getSize();
        // E.g. size 150 gives 99 and size 99 gives 99, so both are labelled "99+". Size 12 gives
        // 12.
        if(clusterSize<=BUCKETS[0])
        {
            return clusterSize;
        }else
            return BUCKETS[0];
    }

    @Override
    public void onCameraIdle() {
        // The listener from the constructor is called without a check, so it must be non-null by
        // the time the camera goes idle.
        listener.onCameraIdle();
    }
}
