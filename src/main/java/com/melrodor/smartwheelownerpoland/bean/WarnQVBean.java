/*
 * Groups four warning summaries into one object: drum, freeze, pressure and wheel, each held as a
 * nested bean reference. Each reference reads as null until it is set, so check it before calling
 * its getters.
 */
package com.melrodor.smartwheelownerpoland.bean;

public class WarnQVBean {

    private WarnDrumBean drumWarningMap;
    private WarnFreezeBean freezeWarningMap;
    private WarnPsiBean psiWarningMap;
    /**
     * The wheel entry has the type WarnTireBean, although its accessors say Wheel; follow that
     * type name when tracing it.
     */
    private WarnTireBean wheelWarningMap;

    public void setDrumWarningMap(WarnDrumBean drumWarningMap) {
         this.drumWarningMap = drumWarningMap;
     }
     public WarnDrumBean getDrumWarningMap() {
         return drumWarningMap;
     }

    public void setFreezeWarningMap(WarnFreezeBean freezeWarningMap) {
         this.freezeWarningMap = freezeWarningMap;
     }
     public WarnFreezeBean getFreezeWarningMap() {
         return freezeWarningMap;
     }

    public void setPsiWarningMap(WarnPsiBean psiWarningMap) {
         this.psiWarningMap = psiWarningMap;
     }
     public WarnPsiBean getPsiWarningMap() {
         return psiWarningMap;
     }

    public void setWheelWarningMap(WarnTireBean wheelWarningMap) {
         this.wheelWarningMap = wheelWarningMap;
     }
     public WarnTireBean getWheelWarningMap() {
         return wheelWarningMap;
     }
}
