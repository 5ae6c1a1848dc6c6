// Stand-in for the app's car cloud: data-plan packages, orders, e-invoices and the billing service
// (/v2/profile/personal_center/*, /pay/cashier) and feedback.
//
// An order is made by pay_by_commodity (state 0 unpaid, 30 minutes to pay); its url is the billing
// service's cashier page, which always answers unpaid (to the order's payFailedUrl + orderNo); only a
// test puts a paying cashier in its place. A paid order (state 1) becomes the car's data balance, or a not-yet-active
// package when the car already has one; its invoice, if asked for, is issued then. Cancelled is 2.
package carcloud;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public final class ServicesApi {
    static final long PAY_WINDOW_MS = 30 * 60 * 1000;
    /** Packages on sale: {commoNo, type (1 package, 2 base package), name, traffic a month, unit, life, life unit (1 month, 2 year), price}. */
    static final String[][] PACKAGES = {
            {"P1001", "1", "流量月包 1个月", "2", "G", "1", "1", "30.00"},
            {"P1002", "1", "流量季包 3个月", "3", "G", "3", "1", "80.00"},
            {"P1003", "1", "流量半年包 6个月", "512", "M", "6", "1", "50.00"},
            {"P2001", "2", "基础流量年包 1年", "1", "G", "1", "2", "120.00"},
    };
    static final String[][] QUESTION_TYPES = {
            {"1", "车联网功能"}, {"2", "App使用"}, {"3", "流量与订单"}, {"4", "账号与安全"}, {"5", "其他"},
    };

    private ServicesApi() {
    }

    static class Order {
        String orderNo;
        String din;
        String[] pkg;
        int count;
        int state;
        long created;
        String successUrl;
        String failedUrl;
        boolean deleted;
        /** The invoice asked for with the order, issued when it is paid. */
        Map<String, Object> invoiceRequest;
        Map<String, Object> invoice;
    }

    @SuppressWarnings("unchecked")
    static List<Order> orders(CloudState.User u) {
        List<Order> list = (List<Order>) u.extra.get("orders");
        if (list == null) {
            list = new ArrayList<>();
            u.extra.put("orders", list);
        }
        // unpaid orders past their time are cancelled
        for (Order o : list) {
            if (o.state == 0 && System.currentTimeMillis() > o.created + PAY_WINDOW_MS) {
                o.state = 2;
            }
        }
        return list;
    }

    static Order order(CloudState.User u, String orderNo) throws ApiError {
        for (Order o : orders(u)) {
            if (!o.deleted && o.orderNo.equals(orderNo)) {
                return o;
            }
        }
        throw new ApiError(12016, "无效的参数: orderNo");
    }

    static String[] pkg(String commoNo) throws ApiError {
        for (String[] p : PACKAGES) {
            if (p[0].equals(commoNo)) {
                return p;
            }
        }
        throw new ApiError(12016, "无效的参数: commoNo");
    }

    static Map<String, Object> pkgBean(String[] p) {
        return Json.map("commoNo", p[0], "trafficPackageType", Integer.parseInt(p[1]), "trafficPackageName", p[2],
                "traffic", Double.parseDouble(p[3]), "unit", p[4], "serviceLife", Integer.parseInt(p[5]),
                "serviceLifeUnit", Integer.parseInt(p[6]), "marketPrice", p[7]);
    }

    static String price(Order o) {
        return String.format("%.2f", Double.parseDouble(o.pkg[7]) * o.count);
    }

    static Map<String, Object> invoiceFields(Map<String, Object> m, Map<String, Object> invoice) {
        if (invoice != null) {
            m.putAll(invoice);
        }
        m.put("invoiceStatus", invoice == null ? 0 : 1);
        return m;
    }

    static Map<String, Object> listBean(CloudState st, Order o) {
        CloudState.Car c = st.carByDin(o.din);
        return Json.map("orderNo", o.orderNo, "commoNo", o.pkg[0], "din", o.din, "vin", c == null ? "" : c.vin,
                "carsTypeName", c == null ? "" : c.carType, "vehicleModelImg", c == null ? "" : c.carTypeImageUrl,
                "orderState", o.state, "count", o.count, "priceTotal", price(o),
                "paymentTime", CloudState.time(o.created + PAY_WINDOW_MS), "payUrl", cashierUrl(st, o),
                "trafficInfo", Json.map("trafficPackageName", o.pkg[2], "traffic", o.pkg[3], "unit", o.pkg[4],
                        "serviceLife", Integer.parseInt(o.pkg[5]), "serviceLifeUnit", o.pkg[6]));
    }

    static Map<String, Object> infoBean(Order o) {
        return invoiceFields(Json.map("orderNo", o.orderNo, "din", o.din, "orderState", String.valueOf(o.state),
                "createTime", CloudState.time(o.created), "priceTotal", price(o),
                "trafficInfo", Json.map("trafficPackageName", o.pkg[2], "traffic", Double.parseDouble(o.pkg[3]),
                        "unit", o.pkg[4], "serviceLife", Integer.parseInt(o.pkg[5]), "serviceLifeUnit", o.pkg[6])),
                o.invoice);
    }

    /** The billing service's page for an order: it answers unpaid at once, sending the browser on. */
    static Handler cashier(final CloudState st) {
        return new Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                return resultPage(unpaidOrder(st, r.query("orderNo")));
            }
        };
    }

    static Order unpaidOrder(CloudState st, String orderNo) throws ApiError {
        for (CloudState.User u : st.usersById.values()) {
            for (Order o : orders(u)) {
                if (o.orderNo.equals(orderNo) && o.state == 0) {
                    return o;
                }
            }
        }
        throw new ApiError(12016, "无效的参数: orderNo");
    }

    /** Sends the browser on to the order's result address. */
    static Handler.Raw resultPage(Order o) {
        String next = (o.state == 1 ? o.successUrl : o.failedUrl) + o.orderNo;
        String page = "<html><head><meta http-equiv=\"refresh\" content=\"0;url=" + next
                + "\"></head><body>" + (o.state == 1 ? "支付成功" : "未完成支付") + "</body></html>";
        return new Handler.Raw(200, "text/html;charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
    }

    static String cashierUrl(CloudState st, Order o) {
        return st.baseUrl + "/pay/cashier?orderNo=" + o.orderNo;
    }

    /** The invoice fields of a request body: {invoiceTitleType, invoiceTitle, computerNum, email}. */
    static Map<String, Object> invoice(Request r) throws ApiError {
        String email = r.need("email");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new ApiError(12016, "无效的参数: email");
        }
        String type = "1".equals(r.str("invoiceTitleType")) ? "1" : "0";
        String num = r.str("computerNum");
        if ("1".equals(type) && (num == null || (num.trim().length() != 18 && num.trim().length() != 20))) {
            throw new ApiError(12016, "无效的参数: computerNum");
        }
        return Json.map("invoiceTitleType", type, "invoiceTitle", r.str("invoiceTitle"),
                "computerNum", "1".equals(type) ? num : "", "email", email);
    }

    /** A paid package: the car's balance when it has none, else waiting after the packages it has. */
    static void activate(CloudState st, Order o) {
        CloudState.Car c = st.carByDin(o.din);
        if (c == null) {
            return;
        }
        long monthlyKb = (long) (Double.parseDouble(o.pkg[3]) * ("G".equals(o.pkg[4]) ? 1024 * 1024 : 1024));
        int months = Integer.parseInt(o.pkg[5]) * ("2".equals(o.pkg[6]) ? 12 : 1) * o.count;
        Calendar start = Calendar.getInstance();
        if (!c.flow.isEmpty()) {
            start.setTimeInMillis(lastExpiry(c));
        }
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.MONTH, months);
        if (c.flow.isEmpty()) {
            c.flow.add(Json.map("quota", monthlyKb, "quotaBalance", monthlyKb,
                    "expirationTime", CloudState.time(end.getTimeInMillis()), "expires", end.getTimeInMillis()));
        } else {
            c.notActiveTrafficPackages.add(Json.map("trafficPackageName", o.pkg[2],
                    "effectiveDate", CloudState.time(start.getTimeInMillis()),
                    "expireDate", CloudState.time(end.getTimeInMillis()), "monthlyTraffic", o.pkg[3] + o.pkg[4],
                    "expires", end.getTimeInMillis()));
        }
    }

    static long lastExpiry(CloudState.Car c) {
        long last = 0;
        for (Map<String, Object> m : c.flow) {
            last = Math.max(last, (Long) m.get("expires"));
        }
        for (Map<String, Object> m : c.notActiveTrafficPackages) {
            last = Math.max(last, (Long) m.get("expires"));
        }
        return last;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> bill(CloudState.User u) {
        Map<String, Object> bill = (Map<String, Object>) u.extra.get("bill");
        if (bill != null) {
            return bill;
        }
        boolean company = u.enterprise.get("enterpriseName") != null;
        Object num = u.enterprise.get("enterpriseIDNum");
        return Json.map("invoiceTitleType", company ? 1 : 0, "computerNum", company && num != null ? num : "",
                "email", "");
    }

    static void install(CarCloudServer s) {
        final CloudState st = s.state;
        // header din, query productTypes → the car's balance and waiting packages
        s.get("/v2/profile/personal_center/get_traffic_list", new Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                CloudState.Car c = st.carOf(r.user(), r.header("din"));
                return Json.map("flow", c.flow, "notActiveTrafficPackages", c.notActiveTrafficPackages);
            }
        });
        // header din → FlowResponse {body[packages on sale]}
        s.post("/v2/profile/personal_center/get_flow_list", new Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                st.carOf(r.user(), r.header("din"));
                List<Object> body = new ArrayList<>();
                for (String[] p : PACKAGES) {
                    body.add(pkgBean(p));
                }
                return Json.map("body", body);
            }
        });
        // header din, BuyOrderRequest → BuyOrderResponse {url of the cashier page}
        s.post("/v2/profile/personal_center/pay_by_commodity", new Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                CloudState.User u = r.user();
                CloudState.Car c = st.carOf(u, r.header("din"));
                Order o = new Order();
                o.pkg = pkg(r.str("commoNo"));
                o.count = Math.max(1, r.integer("count", 1));
                o.successUrl = r.need("paySuccessUrl");
                o.failedUrl = r.need("payFailedUrl");
                if ("0".equals(r.str("isInvoice"))) {
                    o.invoiceRequest = invoice(r);
                }
                o.orderNo = "ORD" + st.token(8).toUpperCase();
                o.din = c.din;
                o.created = System.currentTimeMillis();
                orders(u).add(o);
                return Json.map("url", cashierUrl(st, o));
            }
        });
        s.get("/pay/cashier", cashier(st));
        // OrderListRequest {pageNo, pageSize} → OrderListResponse {total, orders[...]}, newest first
        s.post("/v2/profile/personal_center/get_order_list", new Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                List<Order> mine = new ArrayList<>();
                for (Order o : orders(r.user())) {
                    if (!o.deleted) {
                        mine.add(0, o);
                    }
                }
                int size = Math.max(1, r.integer("pageSize", 10));
                int from = (Math.max(1, r.integer("pageNo", 1)) - 1) * size;
                List<Object> page = new ArrayList<>();
                for (int i = from; i < mine.size() && i < from + size; i++) {
                    page.add(listBean(st, mine.get(i)));
                }
                return Json.map("total", mine.size(), "orders", page);
            }
        });
        // OrderRequest {orderNo} → OrderResponse
        s.post("/v2/profile/personal_center/get_order_info", new Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                return infoBean(order(r.user(), r.need("orderNo")));
            }
        });
        // OrderRequest {orderNo}: only an unpaid order can be cancelled.
        s.post("/v2/profile/personal_center/cancel_order", new Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                Order o = order(r.user(), r.need("orderNo"));
                if (o.state != 0) {
                    throw new ApiError(12016, "订单不是待支付状态");
                }
                o.state = 2;
                return null;
            }
        });
        // header din, OrderRequest {orderNo}: a finished (paid or cancelled) order leaves the list.
        s.post("/v2/profile/personal_center/del_order", new Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                Order o = order(r.user(), r.need("orderNo"));
                if (o.state == 0) {
                    throw new ApiError(12016, "待支付订单不能删除");
                }
                o.deleted = true;
                return null;
            }
        });
        // header din → BillResponse {invoiceTitleType, computerNum, email}: the invoice details saved
        // last, else personal (company when the user is enterprise-authenticated).
        s.post("/v2/profile/personal_center/get_bill_info", new Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                CloudState.User u = r.user();
                st.carOf(u, r.header("din"));
                return bill(u);
            }
        });
        // BillRequest {invoiceTitleType, computerNum, email}
        s.post("/v2/profile/personal_center/save_bill_info", new Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                Map<String, Object> inv = invoice(r);
                r.user().extra.put("bill", Json.map("invoiceTitleType", Integer.parseInt((String) inv.get("invoiceTitleType")),
                        "computerNum", inv.get("computerNum"), "email", inv.get("email")));
                return null;
            }
        });
        // BillRequest {orderNo, invoiceTitleType, invoiceTitle, invoiceType, computerNum, email}:
        // issues the e-invoice of a paid order, once.
        s.post("/v2/profile/personal_center/make_billing", new Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                Order o = order(r.user(), r.need("orderNo"));
                if (o.state != 1) {
                    throw new ApiError(12016, "订单未完成，不能开具发票");
                }
                if (o.invoice != null) {
                    throw new ApiError(12016, "发票已开具");
                }
                o.invoice = invoice(r);
                return null;
            }
        });

        // → FeedbackResponse {allQuestionType[{type, name}]}
        s.post("/v2/profile/personal_center/get_question_type", new Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                r.user();
                List<Object> list = new ArrayList<>();
                for (String[] q : QUESTION_TYPES) {
                    list.add(Json.map("type", Integer.parseInt(q[0]), "name", q[1]));
                }
                return Json.map("allQuestionType", list);
            }
        });
        // FeedbackRequest {type, description (10-200 characters), suggestion}
        s.post("/v2/profile/personal_center/upload_question", new Handler() {
            @Override
            @SuppressWarnings("unchecked")
            public Object handle(Request r) throws ApiError {
                CloudState.User u = r.user();
                int type = r.integer("type", 0);
                String description = r.need("description");
                if (type < 1 || type > QUESTION_TYPES.length) {
                    throw new ApiError(12016, "无效的参数: type");
                }
                if (description.trim().length() < 10 || description.length() > 200) {
                    throw new ApiError(12016, "无效的参数: description");
                }
                List<Object> list = (List<Object>) u.extra.get("feedback");
                if (list == null) {
                    list = new ArrayList<>();
                    u.extra.put("feedback", list);
                }
                list.add(Json.map("type", type, "description", description, "suggestion", r.str("suggestion"),
                        "time", CloudState.time(System.currentTimeMillis())));
                return null;
            }
        });
    }
}
