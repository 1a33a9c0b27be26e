/*
 * Builds a snapshot of the serving cell. collectCellInfo creates a new CellRecord, fills operator
 * codes, operator name and radio type through TelephonyUtil, then walks the telephony manager's
 * cell list. From the first cell whose id is below a per-technology bound it copies signal
 * strength, cell id and area code. getCellData hands that record out, and the inner listener can
 * later overwrite the same record's signal strength, cid and lac from one callback before
 * unsubscribing itself, so it needs collectCellInfo to have run first.
 */
package cn.jiguang.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.CellIdentityCdma;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityNr;
import android.telephony.CellIdentityTdscdma;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoNr;
import android.telephony.CellInfoTdscdma;
import android.telephony.CellInfoWcdma;
import android.telephony.CellLocation;
import android.telephony.CellSignalStrength;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import cn.jiguang.locationdata.CellRecord;
import cn.jiguang.device2.NetworkUtils2;
import cn.jiguang.device2.TelephonyUtil;
import cn.jiguang.log.Logger2;
import cn.jiguang.stats2.ServerTime;

import java.util.Iterator;
import java.util.List;

import obfuse.NPStringFog;

@SuppressLint("MissingPermission")
class CellCollector {

    /**
     * Replaced by a new instance on each collectCellInfo call that gets past the manager check;
     * null until then, and also written by SignalStrengthListener.
     */
    private CellRecord cellData;
    private Context context;
    private final TelephonyManager telephonyManager;
    /**
     * Passed to TelephonyUtil when reading the operator code and name; fixed by the caller at
     * construction.
     */
    private boolean multiSim;

    public CellCollector(Context paramContext, boolean paramBoolean) {
        this.context = paramContext;
        this.multiSim = paramBoolean;
        // May be null; collectCellInfo checks for that and returns without creating a record.
        this.telephonyManager = (TelephonyManager) this.context.getSystemService(NPStringFog.decode(""));
    }

    /**
     * Returns what the last collectCellInfo left, or null if none got past the manager check;
     * callers get the live object, so later listener writes show through.
     */
    public CellRecord getCellData() {
        return this.cellData;
    }

    public void collectCellInfo() {
        if (this.telephonyManager == null) {
            Logger2.warn(NPStringFog.decode(""), "");
            return;
        }
        // A fresh record each call, so values from an earlier scan never carry over; fields not
        // set below keep CellRecord's defaults.
        this.cellData = new CellRecord();
        this.cellData.timestamp = ServerTime.getServerTime(context);
        String str = TelephonyUtil.getNetworkOperator(context, multiSim);
        // The operator string is split into a 3-digit country code and the rest: "12305" gives mcc
        // 123 and mnc 5, since parseInt drops the leading zero. Strings of length 3 or less leave
        // both at their defaults; a non-numeric string throws NumberFormatException out of this
        // method.
        if (str.length() > 3) {
            this.cellData.mcc = Integer.parseInt(str.substring(0, 3));
            this.cellData.mnc = Integer.parseInt(str.substring(3));
        }
        this.cellData.networkOperator = TelephonyUtil.getNetworkOperatorName(context, multiSim);
        int getNetworkType = TelephonyUtil.getNetworkType(context);
        this.cellData.radioType = TelephonyUtil.classifyNetworkType(getNetworkType);
        this.cellData.subscriberId = NetworkUtils2.getNetworkType(context);
        // getAllCellInfo can return null or an empty list; both skip the scan, leaving signal
        // strength, cid and lac at their defaults.
        List<CellInfo> localList = this.telephonyManager.getAllCellInfo();
        if (localList != null && localList.size() > 0) {
            Iterator<CellInfo> localIterator = localList.iterator();
            // Each matched cell overwrites signalStrength, cid and lac; the method returns on the
            // first one whose id is below its bound, so if none passes, the record keeps the
            // values of the last cell of a handled type.
            while (localIterator.hasNext()) {
                CellInfo cellInfo = localIterator.next();
                if (cellInfo == null) continue;
                // CellInfoNr and CellInfoTdscdma exist only from API 29, so they are referenced
                // only on those releases.
                if (Build.VERSION.SDK_INT >= 29) {//Build.VERSION_CODES.Q
                    if (cellInfo instanceof CellInfoNr) {
                        CellInfoNr cellInfoNr = (CellInfoNr) cellInfo;
                        CellSignalStrength cellSignalStrengthNr = cellInfoNr.getCellSignalStrength();
                        // For NR, getCellIdentity is declared with the general CellIdentity type,
                        // hence the cast; NR ids are longs, so this bound is larger than the
                        // others.
                        CellIdentityNr cellIdentityNr = (CellIdentityNr) cellInfoNr.getCellIdentity();
                        this.cellData.signalStrength = cellSignalStrengthNr.getDbm();
                        this.cellData.cid = cellIdentityNr.getNci();
                        this.cellData.lac = cellIdentityNr.getTac();
                        // Worked case: an nci of 1000 is below the bound, so scanning stops with
                        // this cell; an id at or above it stays only until a later cell overwrites
                        // it.
                        if (this.cellData.cid < 68719476735L) {
                            return;
                        }
                    } else if (cellInfo instanceof CellInfoTdscdma) {
                        CellInfoTdscdma cellInfoTdscdma = (CellInfoTdscdma) cellInfo;
                        CellSignalStrength cellSignalStrengthTdscdma = cellInfoTdscdma.getCellSignalStrength();
                        CellIdentityTdscdma cellIdentityTdscdma = cellInfoTdscdma.getCellIdentity();
                        this.cellData.signalStrength = cellSignalStrengthTdscdma.getDbm();
                        this.cellData.cid = cellIdentityTdscdma.getCid();
                        this.cellData.lac = cellIdentityTdscdma.getLac();
                        if (this.cellData.cid < 268435455L) {
                            return;
                        }
                    }
                }
                if (cellInfo instanceof CellInfoLte) {
                    CellInfoLte cellInfoLte = (CellInfoLte) cellInfo;
                    CellSignalStrengthLte cellSignalStrengthLte = cellInfoLte.getCellSignalStrength();
                    CellIdentityLte cellIdentityLte = cellInfoLte.getCellIdentity();
                    this.cellData.signalStrength = cellSignalStrengthLte.getDbm();
                    this.cellData.cid = cellIdentityLte.getCi();
                    this.cellData.lac = cellIdentityLte.getTac();
                    if (this.cellData.cid < 268435455L) {
                        return;
                    }
                } else if (cellInfo instanceof CellInfoGsm) {
                    CellInfoGsm cellInfoGsm = (CellInfoGsm) cellInfo;
                    CellSignalStrengthGsm cellSignalStrengthGsm = cellInfoGsm.getCellSignalStrength();
                    CellIdentityGsm cellIdentityGsm = cellInfoGsm.getCellIdentity();
                    this.cellData.signalStrength = cellSignalStrengthGsm.getDbm();
                    this.cellData.cid = cellIdentityGsm.getCid();
                    this.cellData.lac = cellIdentityGsm.getLac();
                    // GSM and CDMA ids are checked against 65535; LTE, WCDMA and TD-SCDMA against
                    // 268435455.
                    if (this.cellData.cid < 65535L) {
                        return;
                    }
                } else if (cellInfo instanceof CellInfoCdma) {                          // 2G
                    CellInfoCdma cellInfoCdma = (CellInfoCdma) cellInfo;
                    CellSignalStrengthCdma cellSignalStrengthCdma = cellInfoCdma.getCellSignalStrength();
                    CellIdentityCdma cellIdentityCdma = cellInfoCdma.getCellIdentity();
                    this.cellData.signalStrength = cellSignalStrengthCdma.getDbm();
                    // For CDMA the base-station id fills cid and the network id fills lac.
                    this.cellData.cid = cellIdentityCdma.getBasestationId();
                    this.cellData.lac = cellIdentityCdma.getNetworkId();
                    if (this.cellData.cid < 65535L) {
                        return;
                    }
                } else if (cellInfo instanceof CellInfoWcdma) { //3G
                    CellInfoWcdma cellInfoWcdma = (CellInfoWcdma) cellInfo;
                    CellSignalStrengthWcdma cellSignalStrengthWcdma = cellInfoWcdma.getCellSignalStrength();
                    CellIdentityWcdma cellIdentityWcdma = cellInfoWcdma.getCellIdentity();
                    this.cellData.signalStrength = cellSignalStrengthWcdma.getDbm();
                    this.cellData.cid = cellIdentityWcdma.getCid();
                    this.cellData.lac = cellIdentityWcdma.getLac();
                    if (this.cellData.cid < 268435455L) {
                        return;
                    }
                }
            }
        }
    }

    /**
     * Inner, non-static listener: it reaches the enclosing collector's cellData and
     * telephonyManager, and only the collector can create it through the private constructor.
     */
    public class SignalStrengthListener extends PhoneStateListener {
        private SignalStrengthListener() {
        }

        @Override
        public void onSignalStrengthsChanged(SignalStrength paramSignalStrength) {
            try {
                super.onSignalStrengthsChanged(paramSignalStrength);
                // Stores getGsmSignalStrength, an ASU reading rather than the dBm figure
                // collectCellInfo writes; if cellData is still null, the resulting exception lands
                // in the catch below and the update is dropped.
                CellCollector.this.cellData.signalStrength = paramSignalStrength.getGsmSignalStrength();
                // Cell id and lac come from the older getCellLocation API, handling GSM or CDMA
                // locations; a null location returns before unsubscribing, so the listener stays
                // registered for the next callback.
                CellLocation cellLocation = CellCollector.this.telephonyManager.getCellLocation();
                if (cellLocation == null) {
                    return;
                }
                if (cellLocation instanceof GsmCellLocation) {
                    GsmCellLocation gsmCellLocation = (GsmCellLocation) cellLocation;
                    CellCollector.this.cellData.cid = gsmCellLocation.getCid();
                    CellCollector.this.cellData.lac = gsmCellLocation.getLac();
                } else if (cellLocation instanceof CdmaCellLocation) {
                    CdmaCellLocation cdmaCellLocation = (CdmaCellLocation) cellLocation;
                    CellCollector.this.cellData.cid = cdmaCellLocation.getBaseStationId();
                    CellCollector.this.cellData.lac = cdmaCellLocation.getNetworkId();
                }
                // Passing 0 (LISTEN_NONE) unregisters this listener, so once a non-null location
                // is seen it handles no further callbacks.
                telephonyManager.listen(this, 0);
            } catch (Throwable localThrowable) {
            }
        }
    }
}
