// Stand-in for the app's car cloud: binding and managing cars (/v2/iam_gateway/car_management/*),
// real-name authentication (/v2/iam_gateway/personal_profile/*), SIM init and ignition activation
// (/v1/tsp/mno, /v1/tsp/iva), and the public reference lists (/v2/public_info/*).
//
// A car's life: submit_carInfo → status 0 (not authenticated); submit_auth_type chooses personal (1)
// or enterprise (2); submit_personal_info → status 1 (authenticating; 4 if the resident ID number
// fails its check); initVehicle opens the data channel; iva/register → after a short time the
// activation is SUCCESS (push cmd 2); connected_car_authentication → status 2 (authenticated).
package carcloud;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class CarApi {
    /** Cars one user may authenticate personally. */
    static final int PERSONAL_CAR_LIMIT = 5;
    /** A grey 1×1 PNG for the model pictures. */
    static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGNoaGgAAAMEAYFL09IQAAAAAElFTkSuQmCC");

    private CarApi() {
    }

    static String text(byte[] bytes) {
        return new String(bytes, StandardCharsets.ISO_8859_1);
    }

    static Map<String, Object> bean(CloudState st, CloudState.Car c) {
        long unread = 0;
        for (CloudState.Notice n : st.notices) {
            if (n.din.equals(c.din) && n.remind && n.ownerId == c.ownerId) {
                unread++;
            }
        }
        return Json.map("vin", c.vin, "din", c.din, "carType", c.carType, "carTypeImageUrl", c.carTypeImageUrl,
                "plateNumber", c.plateNumber, "carNick", c.carNick, "availableStatus", c.availableStatus,
                "flow", c.flow, "notActiveTrafficPackages", c.notActiveTrafficPackages, "remindCount", unread);
    }

    /** The VIN as sent, upper-cased; 11002 unless it is a valid VIN. */
    static String vin(String vin) throws ApiError {
        String v = vin == null ? "" : vin.trim().toUpperCase();
        if (!RefData.isVin(v)) {
            throw new ApiError(11002, "车辆识别代码不正确");
        }
        return v;
    }

    static void install(CarCloudServer s) {
        final CloudState st = s.state;
        for (String[] m : RefData.MODELS) {
            st.objects.put(RefData.STATIC_BUCKET + "/models/" + m[0] + ".png", PNG);
        }

        // ---- public reference data ----
        s.post("/v2/public_info/get_all_plateList", new Handler() {
            @Override
            public Object handle(Request r) {
                return RefData.plates();
            }
        });
        s.post("/v2/public_info/get_province", new Handler() {
            @Override
            public Object handle(Request r) {
                return RefData.provinces();
            }
        });
        // CityRequest {provinceCode}
        s.post("/v2/public_info/get_city", new Handler() {
            @Override
            public Object handle(Request r) {
                return RefData.cities(r.str("provinceCode"));
            }
        });
        // StoreRequest {provinceCode, cityCode}
        s.post("/v2/public_info/get_city_dealers", new Handler() {
            @Override
            public Object handle(Request r) {
                return RefData.dealers(r.str("cityCode"));
            }
        });
        s.post("/v2/public_info/get_enterprise", new Handler() {
            @Override
            public Object handle(Request r) {
                return RefData.pairs(RefData.ENTERPRISE_TYPES, "enterpriseCode", "enterpriseName");
            }
        });
        s.post("/v2/public_info/get_all_industry", new Handler() {
            @Override
            public Object handle(Request r) {
                return RefData.pairs(RefData.INDUSTRIES, "industryCode", "industryName");
            }
        });

        // ---- binding ----
        // RecognitionVinRequest {imageUrl} → {vin}: the first valid VIN written in the uploaded object.
        s.post("/v2/iam_gateway/car_management/recognize_vin", new Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                r.user();
                byte[] b = st.object(r.str("imageUrl"));
                if (b == null) {
                    throw new ApiError(11007, "图片识别失败");
                }
                List<String> vins = RefData.find(text(b).toUpperCase(), "[A-HJ-NPR-Z0-9]{17}", true);
                return Json.map("vin", vins.isEmpty() ? "Frames are not available" : vins.get(0));
            }
        });
        // GetCarInfoRequest {vin} → {carType, carTypeImageUrl} of the model the VIN names.
        s.post("/v2/iam_gateway/car_management/get_car_info", new Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                CloudState.User u = r.user();
                String vin = vin(r.str("vin"));
                CloudState.Car c = st.cars.get(vin);
                if (c != null && c.ownerId != u.id) {
                    throw new ApiError(11038, "此车已被其他用户绑定");
                }
                String[] m = RefData.model(vin);
                return Json.map("carType", m[1], "carTypeImageUrl", imageUrl(st, m));
            }
        });
        // BindCarRequest {vin, plateNumber, carNick, carType, carImageUrl, reseller{...}}
        s.post("/v2/iam_gateway/car_management/submit_carInfo", new Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                CloudState.User u = r.user();
                String vin = vin(r.str("vin"));
                CloudState.Car c = st.cars.get(vin);
                if (c != null) {
                    throw c.ownerId == u.id ? new ApiError(11052, "车辆信息已提交")
                            : new ApiError(11038, "此车已被其他用户绑定");
                }
                c = new CloudState.Car(vin);
                String[] m = RefData.model(vin);
                c.ownerId = u.id;
                c.carType = m[1];
                c.carTypeImageUrl = imageUrl(st, m);
                c.plateNumber = orEmpty(r.str("plateNumber"));
                c.carNick = orEmpty(r.str("carNick"));
                JsonObject res = Json.obj(r.body(), "reseller");
                for (String k : new String[]{"resellerProvince", "resellerCity", "resellerName", "resellerCode",
                        "resellerProCode", "resellerCityCode"}) {
                    c.reseller.put(k, orEmpty(Json.str(res, k)));
                }
                for (String svc : RefData.SERVICES) {
                    c.services.put(svc, !m[2].contains(svc));
                }
                st.cars.put(vin, c);
                return null;
            }
        });
        // BindCarProgressRequest {vin} → {submitCarInfo, submitAuthInfo, activateCar}
        s.post("/v2/iam_gateway/car_management/get_bind_step_status", new Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                CloudState.User u = r.user();
                String vin = r.str("vin");
                CloudState.Car c = vin == null ? null : st.cars.get(vin.toUpperCase());
                boolean mine = c != null && c.ownerId == u.id;
                return Json.map("submitCarInfo", mine, "submitAuthInfo", mine ? c.submitAuthInfo : 0,
                        "activateCar", mine && c.activated);
            }
        });
        // header needFlow → CarListResponse {numOfTotalCars, iovCurrentVehicle, carList[...]}
        s.post("/v2/iam_gateway/car_management/get_all_car_status", new Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                CloudState.User u = r.user();
                List<Object> list = new ArrayList<>();
                for (CloudState.Car c : st.carsOf(u)) {
                    list.add(bean(st, c));
                }
                return Json.map("numOfTotalCars", list.size(), "iovCurrentVehicle", u.currentDin, "carList", list);
            }
        });
        // CarDinRequest {din} → CarDetailResponse
        s.post("/v2/iam_gateway/car_management/get_car_detail", new Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                CloudState.User u = r.user();
                CloudState.Car c = st.carOf(u, r.str("din"));
                Map<String, Object> m = bean(st, c);
                m.put("reseller", c.reseller);
                m.put("authType", c.authType == 0 ? "" : String.valueOf(c.authType));
                Object owner = c.authType == 2 ? u.enterprise.get("enterpriseName") : u.personal.get("name");
                m.put("carOwnerName", owner == null ? "" : owner);
                return m;
            }
        });
        // CarDinRequest {din}: only an authenticated car (status 2) can be the current one.
        s.post("/v2/iam_gateway/car_management/set_current_vehicle", new Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                CloudState.User u = r.user();
                CloudState.Car c = st.carOf(u, r.str("din"));
                if (c.availableStatus != 2) {
                    throw new ApiError(11004, "车辆未认证");
                }
                u.currentDin = c.din;
                return null;
            }
        });
        // {din, reasonCode}: the three unbind variants all end the binding.
        for (String path : new String[]{"unbind_unconnected_car", "unbind_connected_car_update_package",
                "unbind_connected_car_not_update_package"}) {
            s.post("/v2/iam_gateway/car_management/" + path, new Handler() {
                @Override
                public Object handle(Request r) throws ApiError {
                    CloudState.User u = r.user();
                    CloudState.Car c = st.carOf(u, r.str("din"));
                    st.cars.remove(c.vin);
                    for (Iterator<CloudState.Notice> it = st.notices.iterator(); it.hasNext(); ) {
                        if (it.next().din.equals(c.din)) {
                            it.remove();
                        }
                    }
                    if (u.currentDin.equals(c.din)) {
                        u.currentDin = "";
                        for (CloudState.Car other : st.carsOf(u)) {
                            if (other.availableStatus == 2) {
                                u.currentDin = other.din;
                                break;
                            }
                        }
                    }
                    return null;
                }
            });
        }
        // ChangeCarInfoRequest {din, carNick, plateNumber}: the fields sent replace the stored ones.
        s.post("/v2/iam_gateway/car_management/submit_relation_profile", new Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                CloudState.Car c = st.carOf(r.user(), r.str("din"));
                if (r.str("carNick") != null) {
                    c.carNick = r.str("carNick");
                }
                if (r.str("plateNumber") != null) {
                    c.plateNumber = r.str("plateNumber");
                }
                return null;
            }
        });
        // AuthTypeRequest {vin, type}: 1 personal (at most PERSONAL_CAR_LIMIT cars, else 11060), 2 enterprise.
        s.post("/v2/iam_gateway/car_management/submit_auth_type", new Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                CloudState.User u = r.user();
                CloudState.Car c = st.carOfVin(u, r.str("vin"));
                int type = r.integer("type", 0);
                if (type != 1 && type != 2) {
                    throw new ApiError(12016, "无效的参数: type");
                }
                if (type == 1) {
                    int personal = 0;
                    for (CloudState.Car other : st.carsOf(u)) {
                        if (other != c && other.authType == 1) {
                            personal++;
                        }
                    }
                    if (personal >= PERSONAL_CAR_LIMIT) {
                        throw new ApiError(11060, "个人认证车辆已达上限");
                    }
                }
                c.authType = type;
                c.submitAuthInfo = 0;
                if (c.availableStatus == 4) {
                    c.availableStatus = 0;
                }
                return null;
            }
        });

        // ---- real-name authentication ----
        // UploadIDCardRequest {url, idType, picType} → UploadIDCardResponse {name, id, sex, address, birth}.
        // The front (picType 0) of a resident ID card (idType 2) must show a valid ID number (else
        // 11007); sex and birth date are read from that number.
        s.post("/v2/iam_gateway/personal_profile/upload_personal_pic", new Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                CloudState.User u = r.user();
                String url = r.need("url");
                byte[] b = st.object(url);
                if (b == null) {
                    throw new ApiError(11007, "图片识别失败");
                }
                int picType = r.integer("picType", 0);
                String[] keys = {"iovIDCardFrontUrl", "iovIDCardBackUrl", "iovIDCardWithFaceUrl"};
                if (picType < 0 || picType > 2) {
                    throw new ApiError(12016, "无效的参数: picType");
                }
                Map<String, Object> read = Json.map("name", "", "id", "", "sex", "", "address", "", "birth", "");
                if (picType == 0 && r.integer("idType", 2) == 2) {
                    List<String> ids = RefData.find(text(b), "\\d{17}[\\dX]", false);
                    if (ids.isEmpty()) {
                        throw new ApiError(11007, "图片识别失败");
                    }
                    String id = ids.get(0);
                    read.put("id", id);
                    read.put("sex", (id.charAt(16) - '0') % 2 == 1 ? "男" : "女");
                    read.put("birth", id.substring(6, 10) + "-" + id.substring(10, 12) + "-" + id.substring(12, 14));
                }
                u.personal.put(keys[picType], url);
                return read;
            }
        });
        // SubmitAuthPersonageInfoRequest {name, id, sex, address, birth, idType}: files the owner's
        // information and sends every car waiting for it into authentication.
        s.post("/v2/iam_gateway/personal_profile/submit_personal_info", new Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                CloudState.User u = r.user();
                String name = r.need("name");
                String id = r.need("id");
                int idType = r.integer("idType", 2);
                if (u.personal.get("iovIDCardFrontUrl") == null) {
                    throw new ApiError(12022, "资料错误: 证件照片未上传");
                }
                u.personal.put("name", name);
                u.personal.put("IDNumber", id);
                u.personal.put("IDType", idType);
                u.personal.put("sex", orEmpty(r.str("sex")));
                u.personal.put("address", orEmpty(r.str("address")));
                u.personal.put("birth", orEmpty(r.str("birth")));
                boolean valid = idType != 2 || RefData.isIdNumber(id.toUpperCase());
                for (CloudState.Car c : st.carsOf(u)) {
                    if (c.authType != 0 && c.submitAuthInfo == 0) {
                        c.submitAuthInfo = c.authType;
                        if (valid) {
                            st.carStatus(c, 1, "1", "实名认证信息已提交审核！");
                        } else {
                            st.carStatus(c, 4, "4", "您的车辆实名认证信息未通过运营商审核！");
                        }
                    }
                }
                return null;
            }
        });
        // → binding PersonalInfoResponse
        s.post("/v2/iam_gateway/personal_profile/get_personal_info", new Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                return r.user().personal;
            }
        });
        // UploadLicenseRequest {url} / UploadAuthorizationRequest {url}
        s.post("/v2/iam_gateway/personal_profile/upload_enterprise_license", new Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                return storeUpload(st, r, "enterpriseLicenseUrl");
            }
        });
        s.post("/v2/iam_gateway/personal_profile/upload_enterprise_auth", new Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                return storeUpload(st, r, "enterpriseAuthUrl");
            }
        });
        // SubmitAuthEnterpriseInfoRequest {enterpriseName, enterpriseType, enterpriseTypeName,
        // enterpriseIndustryType, enterpriseIndustryTypeName, enterpriseIDNum, enterpriseAddress{...}}
        s.post("/v2/iam_gateway/personal_profile/submit_enterprise_info", new Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                CloudState.User u = r.user();
                if (u.enterprise.get("enterpriseLicenseUrl") == null || u.enterprise.get("enterpriseAuthUrl") == null) {
                    throw new ApiError(12022, "资料错误: 营业执照或授权书未上传");
                }
                String idNum = r.need("enterpriseIDNum");
                if (idNum.length() != 15 && idNum.length() != 18) {
                    throw new ApiError(12016, "无效的参数: enterpriseIDNum");
                }
                u.enterprise.put("enterpriseName", r.need("enterpriseName"));
                u.enterprise.put("enterpriseIDNum", idNum);
                for (String k : new String[]{"enterpriseType", "enterpriseTypeName", "enterpriseIndustryType",
                        "enterpriseIndustryTypeName"}) {
                    u.enterprise.put(k, orEmpty(r.str(k)));
                }
                JsonObject a = Json.obj(r.body(), "enterpriseAddress");
                Map<String, Object> addr = Json.map();
                for (String k : new String[]{"provName", "provCode", "cityName", "cityCode", "addressDetail"}) {
                    addr.put(k, orEmpty(Json.str(a, k)));
                }
                u.enterprise.put("enterpriseAddress", addr);
                return null;
            }
        });
        s.post("/v2/iam_gateway/personal_profile/get_enterprise_info", new Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                return r.user().enterprise;
            }
        });

        // ---- SIM data channel and ignition activation ----
        // header din: opens the car's data channel (remote commands need it).
        s.post("/v1/tsp/mno/initVehicle", new Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                st.carOf(r.user(), r.header("din")).simInit = true;
                return null;
            }
        });
        // header vin → CarActivateResponse {platformResponseId}; needs the authentication info
        // submitted (12005 otherwise). After delayMillis the activation is SUCCESS: push cmd 2
        // {type2data{status, platformResponseId}} and a notice (push cmd 5, availableStatus 5).
        s.post("/v1/tsp/iva/register", new Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                final CloudState.User u = r.user();
                final CloudState.Car c = st.carOfVin(u, r.header("vin"));
                if (c.submitAuthInfo == 0 || c.availableStatus == 4) {
                    throw new ApiError(12005, "请先提交实名认证信息");
                }
                final CloudState.Activation a = st.newActivation(c.vin);
                st.later(new Runnable() {
                    @Override
                    public void run() {
                        a.status = "SUCCESS";
                        if (st.cars.get(c.vin) == c) {
                            st.push(u, "车辆激活", "点火激活成功", Json.map("type", 2, "vin", c.vin,
                                    "type2data", Json.map("status", a.status, "platformResponseId", a.platformResponseId)));
                            st.carStatus(c, c.availableStatus, "10", "您已经完成车内点火激活操作！");
                        }
                    }
                });
                return Json.map("platformResponseId", a.platformResponseId);
            }
        });
        // headers vin, platformResponseId → GetCarActivateResultResponse {status}: ONGOING, then SUCCESS.
        s.get("/v1/tsp/iva/status", new Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                r.user();
                CloudState.Activation a = st.activations.get(r.header("platformResponseId"));
                if (a == null || !a.vin.equalsIgnoreCase(String.valueOf(r.header("vin")))) {
                    throw new ApiError(12016, "无效的参数: platformResponseId");
                }
                return Json.map("status", a.status, "platformResponseId", a.platformResponseId);
            }
        });
        // VehicleCertificationRequest {vin, platformResponseId}: after a SUCCESS activation the car
        // is authenticated (status 2, notice + push cmd 5).
        s.post("/v2/iam_gateway/car_management/connected_car_authentication", new Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                CloudState.Car c = st.carOfVin(r.user(), r.str("vin"));
                CloudState.Activation a = st.activations.get(r.str("platformResponseId"));
                if (a == null || !a.vin.equals(c.vin) || !"SUCCESS".equals(a.status)) {
                    throw new ApiError(12005, "车辆尚未激活");
                }
                c.activated = true;
                st.carStatus(c, 2, "2", "您的车辆实名认证信息已通过运营商审核！");
                return Json.map();
            }
        });
    }

    static String imageUrl(CloudState st, String[] model) {
        return st.baseUrl + "/cos/" + RefData.STATIC_BUCKET + "/models/" + model[0] + ".png";
    }

    static Object storeUpload(CloudState st, Request r, String key) throws ApiError {
        CloudState.User u = r.user();
        String url = r.need("url");
        if (st.object(url) == null) {
            throw new ApiError(11007, "图片识别失败");
        }
        u.enterprise.put(key, url);
        return null;
    }

    static String orEmpty(String s) {
        return s == null ? "" : s;
    }
}
