package jp.co.valvilio.slide.service.maintenance;

/**
 * The object from generatedComponent() is cast to this interface to inject the activity.
 */
public interface MaintenanceActivityV2_GeneratedInjector {
  void injectMaintenanceActivityV2(MaintenanceActivityV2 maintenanceActivityV2);
}
