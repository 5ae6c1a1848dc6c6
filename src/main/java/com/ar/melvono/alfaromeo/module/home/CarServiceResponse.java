package com.ar.melvono.alfaromeo.module.home;

/**
 * 车型服务开关：RDL 门锁、RES 引擎、ROLIGHTS 闪灯
 */
public class CarServiceResponse {

    private VehicleModelServicesBean vehicleModelServices;

    public VehicleModelServicesBean getVehicleModelServices() {
        return vehicleModelServices;
    }

    public static class VehicleModelServicesBean {
        private ServiceBean RDL;
        private ServiceBean RES;
        private ServiceBean ROLIGHTS;

        public ServiceBean getRDL() {
            return RDL;
        }

        public ServiceBean getRES() {
            return RES;
        }

        public ServiceBean getROLIGHTS() {
            return ROLIGHTS;
        }
    }

    public static class ServiceBean {
        private boolean enable;

        public boolean isEnable() {
            return enable;
        }
    }
}
