/*
 * Lets the user pick a location on an AMap map and returns it to the caller. The camera starts at
 * the point saved by the previous confirm, if there is one. Once location permission is granted,
 * mapSet starts a location client whose fix recentres the map. Whenever a camera move finishes,
 * the centre is stored in latitude/longitude and reverse-geocoded, and the resulting address fills
 * tvAddress. confirm saves the centre in MMKV and finishes with RESULT_OK, carrying the address
 * and coordinates as string extras.
 */
package net.nordazo.agriculture.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.jaeger.library.StatusBarUtil;
import com.tencent.mmkv.MMKV;

import java.util.List;

import net.nordazo.agriculture.R;
import net.nordazo.agriculture.utils.Logger;

public class MapActivity extends AppCompatActivity {
    //元素注册
    @BindView(R.id.activity_back)
    ImageView activityBack;
    @BindView(R.id.activity_title)
    TextView activityTitle;
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    private Unbinder bind;
    private double latitude;
    private double longitude;
    private AMap map;
    private AMapLocationClient mLocationClient;
    /**
     * Coarse and fine location are requested together, and mapSet runs only when both are granted.
     */
    private final String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the annotated views in
        // it.
        setContentView(bindLayout());
        bind = ButterKnife.bind(this);
        // The MapView is given its create call before getMap, so the map starts from the saved
        // state.
        mapView.onCreate(savedInstanceState);
        if (map == null) {
            map = mapView.getMap();
        }
        StatusBarUtil.setLightMode(this);
        StatusBarUtil.setColor(this, Color.parseColor("#FFFFFFFF"), 0);
        initUI();
        initEvent();
        initData();
    }

    public void initUI() {
        activityTitle.setText("选择地址");
    }

    public void initEvent() {
        activityBack.setOnClickListener(v -> finish());
        map.setMapType(AMap.MAP_TYPE_NORMAL);
        // zoomTo(17) sets only the zoom. The centre is set separately, by the saved point or by
        // the location fix.
        map.moveCamera(CameraUpdateFactory.zoomTo(17));
        requestPermission();
        MMKV mmkv = MMKV.defaultMMKV();
        // confirm saves the coordinates as strings, for example "30.25", and they are parsed back
        // here. Both must be present for the camera to move.
        String lat = mmkv.decodeString("lat", null);
        String lon = mmkv.decodeString("lon", null);
        if (lat != null && lon != null) {
            map.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(Double.parseDouble(lat), Double.parseDouble(lon))));
        }
        try {
            // The GeocodeSearch constructor can throw AMapException. In that case the catch below
            // skips both listeners, so tvAddress is never filled.
            GeocodeSearch geocodeSearch = new GeocodeSearch(this);
            geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                    // A failed search keeps the address shown before.
                    if (i != AMapException.CODE_AMAP_SUCCESS || regeocodeResult == null
                            || regeocodeResult.getRegeocodeAddress() == null) return;
                    String formatAddress = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                    tvAddress.setText(formatAddress);
                }

                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                }
            });
            map.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
                @Override
                public void onCameraChange(CameraPosition cameraPosition) {

                }

                @Override
                public void onCameraChangeFinish(CameraPosition cameraPosition) {
                    // latitude and longitude always hold the last finished camera move or location
                    // fix, so confirm returns whichever of the two came last.
                    latitude = cameraPosition.target.latitude;
                    longitude = cameraPosition.target.longitude;
                    Logger.e("latitude:" + latitude + " longitude:" + longitude);
                    LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
                    // Asks for the address within 500 metres of the centre, in AMap coordinates.
                    // The answer arrives later in onRegeocodeSearched.
                    RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 500f, GeocodeSearch.AMAP);
                    geocodeSearch.getFromLocationAsyn(query);
                }
            });
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    private void requestPermission() {
        // If the permissions are already granted, location starts at once; otherwise the request
        // result decides.
        if (XXPermissions.isGranted(MapActivity.this, perms)) {
            mapSet();
        } else {
            XXPermissions.with(MapActivity.this)
                    .permission(perms)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // all is false when only some of the permissions were granted. In that
                            // case location does not start and a hint is toasted.
                            if (all) {
                                mapSet();
                            } else {
                                ToastUtils.show("请打开相关权限！");
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // never means a permission was permanently denied, so the app's
                            // permission settings page opens instead of asking again.
                            if (never) {
                                XXPermissions.startPermissionActivity(MapActivity.this, permissions);
                            } else {
                                ToastUtils.show("请打开相关权限！");
                            }
                        }
                    });
        }
    }

    /**
     * Before any fix or camera move, latitude and longitude are still 0.0, so the extras would be
     * "0.0". The pair saved here also sets the starting camera position the next time this screen
     * opens.
     */
    public void confirm(View view) {
        MMKV mmkv = MMKV.defaultMMKV();
        mmkv.encode("lat", String.valueOf(latitude));
        mmkv.encode("lon", String.valueOf(longitude));
        Intent intent = new Intent();
        intent.putExtra("address", tvAddress.getText().toString().trim());
        intent.putExtra("latitude", String.valueOf(latitude));
        intent.putExtra("longitude", String.valueOf(longitude));
        setResult(RESULT_OK, intent);
        finish();
    }

    private void mapSet() {
        try {
            mLocationClient = new AMapLocationClient(getApplicationContext());
            mLocationClient.setLocationListener(mLocationListener);
            AMapLocationClientOption option = new AMapLocationClientOption();
            // SignIn is one of the library's preset location purposes, applied through the option.
            option.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
            mLocationClient.setLocationOption(option);
            // Calling stopLocation before startLocation restarts any run already in progress, now
            // with the new option.
            mLocationClient.stopLocation();
            mLocationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only an error code of 0 counts as a fix, and the new position moves the camera. Any other
     * code is only logged.
     */
    public AMapLocationListener mLocationListener = amapLocation -> {
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                latitude = amapLocation.getLatitude();
                longitude = amapLocation.getLongitude();
                Logger.e(amapLocation.getAddress());
                map.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(latitude, longitude)));
            } else {
                Log.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // mLocationClient stays null when permission was never granted, hence the check.
        if (mLocationClient != null) mLocationClient.onDestroy();
        // Unbinding clears the ButterKnife view fields after the map has been destroyed.
        bind.unbind();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView needs the activity's resume, pause and save-state calls forwarded to it.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    public int bindLayout() {
        return R.layout.activity_map;
    }

    public void initData() {

    }

}
