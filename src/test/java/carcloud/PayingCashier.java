// Test-only billing answer: a cashier that takes the payment, put over the car-cloud stand-in's own
// cashier page (which always answers unpaid) and taken away again.
package carcloud;

public final class PayingCashier {

    private PayingCashier() {
    }

    public static void install(final CarCloudServer s) {
        s.get("/pay/cashier", new Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                ServicesApi.Order o = ServicesApi.unpaidOrder(s.state, r.query("orderNo"));
                o.state = 1;
                o.invoice = o.invoiceRequest;
                ServicesApi.activate(s.state, o);
                return ServicesApi.resultPage(o);
            }
        });
    }

    public static void remove(CarCloudServer s) {
        s.get("/pay/cashier", ServicesApi.cashier(s.state));
    }
}
