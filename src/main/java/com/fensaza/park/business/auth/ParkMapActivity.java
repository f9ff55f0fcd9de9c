/*
 * Lets the user pick an address on an AMap map and returns it to the calling activity. After the
 * map loads, a marker is pinned at a fixed screen point, and location permissions are requested.
 * Either permission outcome turns on the location layer and the camera listeners. Each camera move
 * ends in a reverse geocode of the point under that marker. Location fixes, reverse-geocode
 * results and chosen search tips all write the shared city, address, longitude and latitude
 * fields. Confirming sends these back in the result intent.
 */
package com.fensaza.park.business.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.autonavi.amap.mapcore.Inner_3dMap_location;
import com.common.library.adapter.ItemViewListener;
import com.common.library.permission.PermissionRequest;
import com.common.library.permission.PermissionResultCallback;
import com.common.library.ui.BaseActivity;
import com.common.library.util.DisplayUtil;
import com.common.library.util.KeyboardUtils;
import com.common.library.util.ToastUtils;
import com.fensaza.park.ParkApiClient;
import com.fensaza.park.ParkApplication;
import com.fensaza.park.R;
import com.fensaza.park.adapter.CityAdapter;
import com.fensaza.park.adapter.TipAdapter;
import com.fensaza.park.helper.CompassListener;
import com.fensaza.park.helper.MapMarkerHelper;
import com.fensaza.park.helper.StyleMapCopier;
import com.fensaza.park.model.CityModel;
import com.fensaza.park.net.ResultBean;
import com.fensaza.park.net.ResultBeanCallback;
import com.fensaza.park.widget.EllipsisAnimalView;

import java.util.List;

/**
 * Acts as its own listener for camera moves, map load, location fixes, geocode results and
 * permission results, so all map callbacks land on the fields below.
 */
public class ParkMapActivity extends BaseActivity implements AMap.OnCameraChangeListener, AMap.OnMapLoadedListener,
    AMap.OnMyLocationChangeListener, GeocodeSearch.OnGeocodeSearchListener, PermissionResultCallback {
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.et_city)
    EditText mEtCity;
    @BindView(R.id.tv_current_location)
    TextView mTvCurrentLocation;
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.tv_city)
    TextView mTvCity;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.tv_location_tip)
    TextView mTvLocationTip;
    @BindView(R.id.rv_location_search_list)
    RecyclerView mRvLocationSearchList;
    @BindView(R.id.rv_city_search_list)
    RecyclerView mRvCitySearchList;
    @BindView(R.id.iv_delete)
    ImageView mIvDelete;

    /**
     * Replaced by each input-tips callback together with the tip adapter's data, so a row position
     * in the tip list indexes this list.
     */
    public List<Tip> tips;

    private MapView mapView;
    private AMap aMap;
    private UiSettings uiSettings;
    private TipAdapter locationAdapter;
    private CityAdapter cityAdapter;
    private View infoWindowView;
    /**
     * Screen pixel point, within the content area below the toolbar and status bar, that the map
     * treats as its centre; the centre marker is drawn here and is reverse geocoded after every
     * camera move.
     */
    private Point centerPoint;
    private MapMarkerHelper mapHelper;
    /**
     * positionMarker is created on the first location fix and follows the compass; centerMarker is
     * created in onMapLoaded and stays pinned at centerPoint.
     */
    private Marker positionMarker, centerMarker;
    // 是否已解析出地址，true的时候不显示省略号动画
    private boolean addressResolved;
    private GeocodeSearch geocodeSearch;
    /**
     * Created together with positionMarker on the first fix and stopped in onDestroy when it
     * exists.
     */
    private CompassListener locationMarkerHelper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_park_map;
    }

    @Override
    public int getTitleRes() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mapView = findViewById(R.id.map_view);
        // initMap runs before mapView.onCreate; it only reads the map object and sets options and
        // listeners on it.
        initMap();
        mapView.onCreate(savedInstanceState);
        aMap.setCustomMapStylePath(StyleMapCopier.copyStyleMapAndGetPath(context));
    }

    private void requestLocationPermissions() {
        // Request code 201 is the value that onGranted and onDenied check, so the two must stay
        // the same.
        PermissionRequest.getInstance((Context) this).setPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.ACCESS_FINE_LOCATION").setCallback(this).setRequestCode(201).request();
    }

    @Override
    public void onGranted(String[] permissions, int requestCode) {
        if (201==requestCode) {
            enableMyLocation();
        }
    }

    @Override
    public void onDenied(String[] permissions, int requestCode) {
        // A denial takes the same path as a grant, so the location layer and camera listeners are
        // switched on in both cases.
        if (201==requestCode) {
            enableMyLocation();
        }
    }

    @Override
    public void onInitialized() {

        // Fills the city list; the city picker shows nothing until this call's response arrives.
        loadCities();
    }

    // 初始化地图
    private void initMap() {
        // 地图设置
        aMap = mapView.getMap();
        uiSettings = aMap.getUiSettings();
        mapHelper = new MapMarkerHelper(mapView);
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);

        float toolbarHeight = getResources().getDimension(R.dimen.toolbar_height);
        float statusBarHeight = DisplayUtil.getStatusBarHeight(context);
        // Half the height of the area below the toolbar and status bar, e.g. (1920 - 168 - 72) / 2
        // = 840 px on a 1080 x 1920 screen, giving centerPoint (540, 840).
        int height = (int) ((ParkApplication.screenHeight - toolbarHeight - statusBarHeight) / 2);
        centerPoint = new Point(ParkApplication.screenWidth / 2, height);

        // 开启自定义地图
        aMap.setMapCustomEnable(true);
        uiSettings.setGestureScaleByMapCenter(true);
        // The map centres on centerPoint instead of the view centre, and pinch zoom scales about
        // it, so the point under the centre marker stays fixed while zooming.
        aMap.setPointToCenter(centerPoint.x, centerPoint.y);

        // 所有可用参数开启与关闭配置
        uiSettings.setZoomGesturesEnabled(true);
        uiSettings.setScrollGesturesEnabled(true);
        // Rotation and tilt are turned off, so the map stays flat and north-up and
        // pixel-to-coordinate lookups at centerPoint stay simple.
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);
        uiSettings.setZoomControlsEnabled(false);

        aMap.setCustomMapStylePath(StyleMapCopier.copyStyleMapAndGetPath(context));
        // onMapLoaded creates the centre marker and starts the permission request, so nothing that
        // uses centerMarker can run before this fires.
        aMap.setOnMapLoadedListener(this);

        // 加载自定义的信息Window
        mapView.getMap().setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                // One window view is inflated on first use and reused for every marker; only its
                // title and ellipsis animation are refreshed.
                if (infoWindowView==null) {
                    infoWindowView = LayoutInflater.from(context).inflate(R.layout.custom_info_window, null);
                }
                updateInfoWindow(marker, infoWindowView);
                return infoWindowView;
            }

            @Override
            public View getInfoContents(Marker marker) {
                return null;
            }
        });
    }

    @Override
    public void initViews() {
        mRvLocationSearchList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        locationAdapter = new TipAdapter(context, null);
        mRvLocationSearchList.setAdapter(locationAdapter);
        // Both result lists start hidden and are shown by taps on the search field or the city
        // label.
        mRvLocationSearchList.setVisibility(View.GONE);

        mRvCitySearchList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        cityAdapter = new CityAdapter(context, null);
        mRvCitySearchList.setAdapter(cityAdapter);
        mRvCitySearchList.setVisibility(View.GONE);

        cityAdapter.setOnItemClickListener(new ItemViewListener.ItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position, Object obj) {
                // The row position indexes cityList directly, because loadCities gives the adapter
                // that same list.
                city = cityList.get(position).getName();
                mEtCity.setText("");
                mTvCity.setText(city);
                mTvCity.setVisibility(View.VISIBLE);
                mEtCity.setVisibility(View.GONE);
                mRvCitySearchList.setVisibility(View.GONE);
                KeyboardUtils.hideSoftInput(ParkMapActivity.this);
            }
        });
        locationAdapter.setOnItemClickListener(new ItemViewListener.ItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position, Object obj) {
                // tips and the adapter data are set together from the same callback, so a row
                // position indexes tips directly. A null tip, or one without a point, is ignored.
                Tip tip = tips.get(position);
                if (tip!=null && tip.getPoint()!=null) {
                    address = tip.getName() + tip.getAddress();
                    mTvCurrentLocation.setText(address);
                    longitude = tip.getPoint().getLongitude();
                    latitude = tip.getPoint().getLatitude();
                    mEtSearch.setText("");
                    // 移动地图，不用搜索框了
                    mRvLocationSearchList.setVisibility(View.GONE);

                    // Moving the camera also fires the camera listeners once enableMyLocation has
                    // registered them, so the reverse geocode of the new centre later overwrites
                    // address and the coordinates set above.
                    mapView.getMap().moveCamera(
                        CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 17));

                    KeyboardUtils.hideSoftInput(context, mEtSearch);
                }
            }
        });
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each non-empty change starts a new asynchronous tip request; empty text clears
                // the rows without a request.
                if (!TextUtils.isEmpty(s.toString())) {
                    mIvDelete.setVisibility(View.VISIBLE);
                    InputtipsQuery inputQuery = new InputtipsQuery(s.toString(), city);
                    // Tips are limited to the current city, so picking another city in the city
                    // list changes where searches look.
                    inputQuery.setCityLimit(true);
                    Inputtips inputTips = new Inputtips(ParkMapActivity.this, inputQuery);
                    inputTips.setInputtipsListener(new Inputtips.InputtipsListener() {

                        @Override
                        public void onGetInputtips(List<Tip> tipList, int rCode) {
                            // Each response replaces both tips and the adapter data, keeping row
                            // positions and list indexes in step.
                            tips = tipList;
                            locationAdapter.setData(tipList);
                            locationAdapter.notifyDataSetChanged();
                        }
                    });
                    inputTips.requestInputtipsAsyn();
                } else {
                    locationAdapter.setData((List<Tip>) null);
                    locationAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @OnClick({R.id.et_search, R.id.tv_cancel, R.id.tv_city, R.id.tv_confirm, R.id.tv_location_tip, R.id.iv_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.et_search:
                // Tapping the search field opens the tip list and collapses any open city search
                // back to the city label.
                mRvLocationSearchList.setVisibility(View.VISIBLE);
                mTvCity.setVisibility(View.VISIBLE);
                mEtCity.setVisibility(View.GONE);
                mRvCitySearchList.setVisibility(View.GONE);
                break;
            case R.id.tv_cancel:
                // 如果没有打开搜索界面，则直接finish
                if (mRvLocationSearchList.getVisibility()==View.GONE
                    && mRvCitySearchList.getVisibility()==View.GONE) {
                    finish();
                }
                // 否则是关闭搜索框
                mIvDelete.setVisibility(View.GONE);
                mEtSearch.setText("");
                // Restores the label to the last chosen or located city, discarding any half-typed
                // city filter.
                mTvCity.setText(city);
                mEtCity.setText("");
                mRvLocationSearchList.setVisibility(View.GONE);
                mRvCitySearchList.setVisibility(View.GONE);
                KeyboardUtils.hideSoftInput(this);
                mTvCity.setVisibility(View.VISIBLE);
                mEtCity.setVisibility(View.GONE);
                break;
            case R.id.tv_city:
                // The adapter is given the current city before the city list opens.
                cityAdapter.setLocationText(city);
                mTvCity.setVisibility(View.GONE);
                mEtCity.setVisibility(View.VISIBLE);
                mRvCitySearchList.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_confirm:
                // 确认地址
                if ((!TextUtils.isEmpty(address))) {
                    Intent intent = new Intent();
                    intent.putExtra("addressName", address);
                    intent.putExtra("gaodeLng", longitude);
                    intent.putExtra("gaodeLat", latitude);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
                break;
            case R.id.tv_location_tip:
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // 9以后才有
                if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.GINGERBREAD) {
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                } else if (Build.VERSION.SDK_INT<=Build.VERSION_CODES.FROYO) {
                    final String PKG = "com.android.settings";
                    final String CLS = "com.android.settings.InstalledAppDetails";
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setClassName(PKG, CLS);
                    intent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
                }
                startActivity(intent);
                break;
            case R.id.iv_delete:
                mEtSearch.setText("");
                mIvDelete.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean useBaseLayout() {
        return false;
    }

    /**
     * 更新自定义Window
     */
    public void updateInfoWindow(Marker marker, View infoWindow) {
        // The title comes from the marker. The ellipsis animation shows while addressResolved is
        // false, meaning a lookup is still pending after a camera move.
        TextView title = infoWindow.findViewById(R.id.tv_info_windows_title);
        EllipsisAnimalView ea_info_windows = infoWindow.findViewById(R.id.ea_info_windows);

        title.setText(marker.getTitle());

        if (addressResolved) {
            ea_info_windows.setVisibility(View.GONE);
        } else {
            ea_info_windows.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The camera-change listener is registered only here, and this runs only after onMapLoaded has
     * created centerMarker, so the camera callbacks can use centerMarker without a null check.
     */
    public void enableMyLocation() {
        // 当前位置
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // The built-in location dot is hidden; positionMarker, added on the first fix, stands in
        // for it.
        myLocationStyle.showMyLocation(false);
        myLocationStyle.myLocationType(1);

        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
        aMap.setOnMyLocationChangeListener(this);
        aMap.setOnMapLoadedListener(this);
        aMap.setOnCameraChangeListener(this);
    }

    /**
     * Shared result state: written by location fixes, reverse-geocode results and tip or city
     * picks, and read when confirming and when building tip queries.
     */
    private List<CityModel> cityList;
    private String city;
    private String address;
    private double longitude;
    private double latitude;
    
    public void loadCities() {
        ParkApiClient.getInstance().getStartParkMap(new ResultBeanCallback<ResultBean<List<CityModel>>>(context) {
            @Override
            public void a(com.e.a.i.d<ResultBean<List<CityModel>>> response) {
                // cityList is replaced with the list from getRs(), and the adapter is given the
                // same list, so item positions match.
                cityList = response.a().getRs();
                cityAdapter.setData(cityList);
                cityAdapter.notifyDataSetChanged();
            }
        });
    }


    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // While the map moves, the info window is hidden and the address label shows a locating
        // message until the next reverse geocode answers.
        addressResolved = false;
        centerMarker.hideInfoWindow();
        mTvCurrentLocation.setText(getString(R.string.locationing));
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // The title is set back to the pending text and the ellipsis is shown again
        // (addressResolved is false) until onRegeocodeSearched supplies the address.
        addressResolved = false;
        // 地图移动的时候，自动转变为正在定位
        centerMarker.setTitle(getString(R.string.gain_location));
        centerMarker.showInfoWindow();
        // The pixel centre is converted to coordinates only after the camera settles, so one
        // lookup is made per move rather than one per frame.
        reverseGeocode(new LatLonPoint(
            mapHelper.screenToLatLng(centerPoint).latitude,
            mapHelper.screenToLatLng(centerPoint).longitude));
    }

    /**
     * 地址解析
     *
     * @param latLonPoint 经纬度
     */
    public void reverseGeocode(LatLonPoint latLonPoint) {
        // 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
        // Asynchronous; the answer arrives in onRegeocodeSearched on this activity.
        geocodeSearch.getFromLocationAsyn(query);
    }

    @Override
    public void onMapLoaded() {
        // The centre marker is placed by screen pixels, not by coordinates, so it stays at
        // centerPoint while the map pans underneath. Anchor (0.5, 1) puts the bottom middle of the
        // icon on that point.
        centerMarker = mapHelper.addMarker(null, getString(R.string.gain_location), R.drawable.ic_marker_map_center);
        centerMarker.setPositionByPixels(centerPoint.x, centerPoint.y);
        centerMarker.setAnchor(0.5f, 1f);

        mIv.setVisibility(View.VISIBLE);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 6f, 1.0f, 6f,
            Animation.RELATIVE_TO_SELF, .5f,
            Animation.RELATIVE_TO_SELF, .5f);
        scaleAnimation.setDuration(1000);
        // The pulse grows from 1x to 6x over 1000 ms and then shrinks back, so each full cycle
        // takes 2 s and repeats for as long as the view is shown.
        scaleAnimation.setRepeatCount(Integer.MAX_VALUE);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        mIv.startAnimation(scaleAnimation);
        scaleAnimation.startNow();

        // Requested only after the map has loaded, so the location layer and camera listeners are
        // always switched on after centerMarker exists.
        requestLocationPermissions();
    }

    @Override
    public void onMyLocationChange(Location location) {
        // Every fix moves the camera to itself at zoom 17. Address fields are filled only when the
        // fix is an Inner_3dMap_location carrying address parts.
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        if (location instanceof Inner_3dMap_location) {
            Inner_3dMap_location inner_location = (Inner_3dMap_location) location;
            city = inner_location.getCity();
            address = inner_location.getAddress();
            // Strips the province, city and district names from the address, e.g.
            // "ProvCityDistStreet 5" with parts "Prov", "City" and "Dist" becomes "Street 5".
            // replace removes every occurrence, not just the leading one.
            address = address.replace(inner_location.getProvince(), "");
            address = address.replace(inner_location.getCity(), "");
            address = address.replace(inner_location.getDistrict(), "");
            mTvCurrentLocation.setText(address);
            mTvCity.setText(city);
            longitude = inner_location.getLongitude();
            latitude = inner_location.getLatitude();
            addressResolved = true;
            centerMarker.hideInfoWindow();
            centerMarker.setTitle(address);
            centerMarker.showInfoWindow();
        }

        // The position marker and compass listener are created only on the first fix; later fixes
        // only move the camera.
        if (positionMarker==null) {
            positionMarker = mapHelper.addMarker(latLng, "", R.drawable.ic_marker_position);
            positionMarker.setAnchor(0.5f, 0.68f);
            if (locationMarkerHelper==null) {
                locationMarkerHelper = new CompassListener(context);
                // 指南针
                locationMarkerHelper.startListening();
                locationMarkerHelper.setMarker(positionMarker);
            }
        }

        // This move fires the camera listeners, so a reverse geocode of the new centre follows and
        // may replace the address taken from the fix.
        mapView.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17));
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // 1000 is handled as success. Any other code shows an error toast and leaves the previous
        // address in place.
        if (rCode==1000) {
            if (result!=null && result.getRegeocodeAddress()!=null
                && result.getRegeocodeAddress().getFormatAddress()!=null) {
                city = result.getRegeocodeAddress().getCity();
                address = result.getRegeocodeAddress().getFormatAddress();
                // Province, city and district are stripped the same way as in onMyLocationChange,
                // so both sources produce the same short form.
                address = address.replace(result.getRegeocodeAddress().getProvince(), "");
                address = address.replace(result.getRegeocodeAddress().getCity(), "");
                address = address.replace(result.getRegeocodeAddress().getDistrict(), "");
                // The coordinates are taken from the query point this result answers.
                longitude = result.getRegeocodeQuery().getPoint().getLongitude();
                latitude = result.getRegeocodeQuery().getPoint().getLatitude();
                mTvCurrentLocation.setText(address);
                mTvCity.setText(city);
                addressResolved = true;
                centerMarker.hideInfoWindow();
                centerMarker.setTitle(address);
                centerMarker.showInfoWindow();
            }
        } else {
            ToastUtils.showErrorToast(this, rCode);
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView has to receive each activity lifecycle call for its map to render, pause and
        // release correctly.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The compass listener exists only if a location fix arrived, hence the null check before
        // stopping it.
        if (locationMarkerHelper != null) {
            locationMarkerHelper.stopListening();
        }
        mapView.onDestroy();
    }
}
