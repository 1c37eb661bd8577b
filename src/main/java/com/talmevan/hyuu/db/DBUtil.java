/*
 * Static data-access helpers that store and read a courier app's local SQLite data through one
 * shared DatabaseHelper, with no instances and no caching between calls. Lookup lists such as
 * sites, destinations, goods types, pay types, staff, customers, carriers, plates and shifts are
 * read whole, and their delete methods clear the table so a fresh list can be inserted. Scan
 * records such as dispatch, arrival, signing, pickup, delivery, bagging, loading and vehicle
 * departure or arrival are inserted one at a time. They are read back in two steps: first find the
 * newest increaseid for an order number or car number, then load that row by id. Every method
 * first reassigns the static mDbHelper and mDb fields, so they hold whatever handle the most
 * recent call obtained.
 */
package com.talmevan.hyuu.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.talmevan.hyuu.bean.DataBDLocation;
import com.talmevan.hyuu.bean.DataCaiDai;
import com.talmevan.hyuu.bean.DataCarrier;
import com.talmevan.hyuu.bean.DataChePaiHao;
import com.talmevan.hyuu.bean.DataDaoChe;
import com.talmevan.hyuu.bean.DataDaoJian;
import com.talmevan.hyuu.bean.DataFaChe;
import com.talmevan.hyuu.bean.DataFaDaochenewdata;
import com.talmevan.hyuu.bean.DataFaJian;
import com.talmevan.hyuu.bean.DataKeHu;
import com.talmevan.hyuu.bean.DataPaiJian;
import com.talmevan.hyuu.bean.DataPaiJianJiaoDan;
import com.talmevan.hyuu.bean.DataPayType;
import com.talmevan.hyuu.bean.DataProblemType;
import com.talmevan.hyuu.bean.DataQianShou;
import com.talmevan.hyuu.bean.DataQianShouPic;
import com.talmevan.hyuu.bean.DataShift;
import com.talmevan.hyuu.bean.DataShouJian;
import com.talmevan.hyuu.bean.DataShouJianJiaoDan;
import com.talmevan.hyuu.bean.DataWenTiJian;
import com.talmevan.hyuu.bean.DataWorker;
import com.talmevan.hyuu.bean.DataXieChe;
import com.talmevan.hyuu.bean.DataZhuanDaiLi;
import com.talmevan.hyuu.bean.DataZhuangChe;
import com.talmevan.hyuu.bean.DataZhuangDai;
import com.talmevan.hyuu.bean.Destination;
import com.talmevan.hyuu.bean.ExpressType;
import com.talmevan.hyuu.bean.GoodsType;
import com.talmevan.hyuu.bean.NetInfo;
import com.talmevan.hyuu.bean.SaveExpressData;

import java.util.ArrayList;
import java.util.List;

/**
 * Only static members and no constructor, so it is called as DBUtil.method(context, ...). The
 * Context is passed on every call only to reach DatabaseHelper.getInstance.
 */
public class DBUtil {
    private static String TAG = "DBUtil";
    /**
     * Shared helper reference, overwritten at the start of every method with
     * DatabaseHelper.getInstance(context). It is never read before that assignment, so no method
     * depends on its earlier value.
     */
    static DatabaseHelper mDbHelper;
    /**
     * Shared database handle, set in each method to either getWritableDatabase or
     * getReadableDatabase just before use. Because it is static and reassigned on each call, its
     * value after a call tells nothing about which table or mode was last used.
     */
    static SQLiteDatabase mDb;
    /**
     * Table names used in every query, insert, update and delete below. The strings must match the
     * names DatabaseHelper creates. Each method reads only its own constant, so renaming a table
     * here changes every method that uses that constant.
     */
    private static final String NetInfoTable = "netinfo";
    private static final String DestinationTable = "destination";
    private static final String GoodsTypeTable = "goodstype";
    private static final String ExpressTypeTable = "expresstype";
    private static final String FaJianTable = "fajian";
    private static final String SaveExpressDataTable = "saveexpressdata";
    private static final String DaoJianTable = "daojian";
    private static final String QianShouTable = "qianshou";
    private static final String ShouJianTable = "shoujian";
    private static final String PaiJianTable = "paijian";
    private static final String BDLocationTable = "bdlocation";
    private static final String PayTypeTable = "paytype";
    private static final String DataWorkerTable = "dataworker";
    private static final String KeHuTable = "kehu3";
    private static final String CarrierTable = "carrier";
    private static final String ZhuangDaiTable = "zhuangdai";
    private static final String CaiDaiTable = "caidai";
    private static final String ProblemTypeTable = "problemtype";
    private static final String WenTiJianTable = "wentijian";
    private static final String ChePaiHaoTable = "chepaihao";
    private static final String ZhuangCheTable = "zhuangche";
    private static final String XieCheTable = "xieche";
    private static final String FaCheTable = "fache";
    private static final String DaoCheTable = "daoche";
    private static final String ScanShiftTable = "scanshift";
    private static final String ShouJianJiaoDanTable = "shoujianjiaodan";
    private static final String PaiJianJiaoDanTable = "paijianjiaodan";
    private static final String QianShouPICTable = "qianshoupic";
    private static final String ZhuanDaiLiTable = "zhuandaili";
    private static final String FaDaochenewdataTable = "fadaochenewdata";

    /**
     * 站点DBUtil
     */
    public static void insertNetInfo(Context context, NetInfo net) {
        // Adds one site row, with id, netcode and netname taken from the bean. The id is written
        // as given rather than generated, so loading the same list twice without deleteNetInfo in
        // between stores each site twice. SQLiteDatabase.insert returns -1 on failure instead of
        // throwing, and that result is dropped here, so a failed insert passes without notice.
        mDbHelper = DatabaseHelper.getInstance(context);
        mDb = mDbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("id", net.getId());
        values.put("netcode", net.getNetcode());
        values.put("netname", net.getNetname());
        mDb.insert(NetInfoTable, null, values);
    }

    /**
     * Loads every site row into a new list. The query has no selection and no orderBy, so the
     * order is whatever SQLite returns. An empty table gives an empty list, never null, so callers
     * can iterate without a null check.
     */
    public static List<NetInfo> getNetInfo(Context context) {
        mDbHelper = DatabaseHelper.getInstance(context);
        mDb = mDbHelper.getReadableDatabase();
        // Only these three columns are fetched, and each getColumnIndex call below looks up one of
        // these names. A name missing from this array would give index -1 in the loop.
        String columns[] = {"id", "netcode", "netname"};
        List<NetInfo> list = new ArrayList<NetInfo>();
        Cursor cursor = mDb.query(NetInfoTable, columns, null, null, null, null, null);
        NetInfo net;
        // A fresh cursor sits before the first row, so moveToNext both advances and tests. With
        // zero rows the body never runs and the loop ends at once.
        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            String netcode = cursor.getString(cursor.getColumnIndex("netcode"));
            String netname = cursor.getString(cursor.getColumnIndex("netname"));
            // The values are passed positionally in the order id, netcode, netname, so the NetInfo
            // constructor must take them in exactly that order.
            net = new NetInfo(id, netcode, netname);
            list.add(net);
        }
        // Closed after the loop so the cursor's window and database resources are released. An
        // exception thrown inside the loop would skip this line, because there is no finally.
        cursor.close();
        return list;
    }

    /**
     * Passing null as the where clause removes every row in the netinfo table. This is the
     * clearing step before a fresh site list is inserted.
     */
    public static void deleteNetInfo(Context context) {
        mDbHelper = DatabaseHelper.getInstance(context);
        mDb = mDbHelper.getWritableDatabase();
        mDb.delete(NetInfoTable, null, null);
    }

    /**
     * Destination DBUtil
     */
    public static void insertDestination(Context context, Destination des) {
        // Writes one destination with the caller's id, desnum and desname. Like the other lookup
        // inserts it does not check for an existing id, so duplicates stay unless
        // deleteDestination runs first.
        mDbHelper = DatabaseHelper.getInstance(context);
        mDb = mDbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("id", des.getId());
        values.put("desnum", des.getDesnum());
        values.put("desname", des.getDesname());
        mDb.insert(DestinationTable, null, values);
    }

    /**
     * Reads all destination rows, unfiltered and unordered, into Destination objects built from
     * id, desnum and desname. It returns an empty list when the table is empty.
     */
    public static List<Destination> getDestination(Context context) {
        mDbHelper = DatabaseHelper.getInstance(context);
        mDb = mDbHelper.getReadableDatabase();
        String columns[] = {"id", "desnum", "desname"};
        List<Destination> list = new ArrayList<Destination>();
        Cursor cursor = mDb.query(DestinationTable, columns, null, null, null, null, null);
        Destination des;
        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            String desnum = cursor.getString(cursor.getColumnIndex("desnum"));
            String desname = cursor.getString(cursor.getColumnIndex("desname"));
            des = new Destination(id, desnum, desname);
            list.add(des);
        }
        cursor.close();
        return list;
    }

    /**
     * A null where clause empties the whole destination table in one statement.
     */
    public static void deleteDestination(Context context) {
        mDbHelper = DatabaseHelper.getInstance(context);
        mDb = mDbHelper.getWritableDatabase();
        mDb.delete(DestinationTable, null, null);
    }

    /**
     * Goods DBUtil
     */
    public static void insertGoodsType(Context context, GoodsType goodsType) {
        // Stores a goods type as just an id and a title. As with the other lookups, callers
        // refresh the list by calling deleteGoodsType and then inserting each entry again.
        mDbHelper = DatabaseHelper.getInstance(context);
        mDb = mDbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("id", goodsType.getId());
        values.put("goodstitle", goodsType.getGoodstitle());
        mDb.insert(GoodsTypeTable, null, values);
    }

    /**
     * Builds a GoodsType for each row from its id and goodstitle, in the order the unordered query
     * returns them. The list is empty, not null, when nothing is stored.
     */
    public static List<GoodsType> getGoodsType(Context context) {
        mDbHelper = DatabaseHelper.getInstance(context);
        mDb = mDbHelper.getReadableDatabase();
        String columns[] = {"id", "goodstitle"};
        List<GoodsType> list = new ArrayList<GoodsType>();
        Cursor cursor = mDb.query(GoodsTypeTable, columns, null, null, null, null, null);
        GoodsType goodsType;
        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            String goodstitle = cursor.getString(cursor.getColumnIndex("goodstitle"));
            goodsType = new GoodsType(id, goodstitle);
            list.add(goodsType);
        }
        cursor.close();
        return list;
    }

    /**
     * Clears every goods type row, because the where clause is null.
     */
    public static void deleteGoodsType(Context context) {
        mDbHelper = DatabaseHelper.getInstance(context);
        mDb = mDbHelper.getWritableDatabase();
        mDb.delete(GoodsTypeTable, null, null);
    }


    /**
     * ExpressType
     */
    public static void insertExpressType(Context context, ExpressType e) {
        // Inserts one express type with id, expresstitle and remark. The remark may be null, and
        // ContentValues then stores SQL NULL for that column.
        mDbHelper = DatabaseHelper.getInstance(context);
        mDb = mDbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("id", e.getId());
        values.put("expresstitle", e.getExpresstitle());
        values.put("remark", e.getRemark());
        mDb.insert(ExpressTypeTable, null, values);
    }

    /**
     * Returns every express type row as an ExpressType(id, expresstitle, remark), in whatever
     * order SQLite yields them.
     */
    public static List<ExpressType> getExpressType(Context context) {
        mDbHelper = DatabaseHelper.getInstance(context);
        mDb = mDbHelper.getReadableDatabase();
        String columns[] = {"id", "expresstitle", "remark"};
        List<ExpressType> list = new ArrayList<ExpressType>();
        Cursor cursor = mDb.query(ExpressTypeTable, columns, null, null, null, null, null);
        ExpressType et;
        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            String expresstitle = cursor.getString(cursor.getColumnIndex("expresstitle"));
            String remark = cursor.getString(cursor.getColumnIndex("remark"));
            et = new ExpressType(id, expresstitle, remark);
            list.add(et);
        }
        cursor.close();
        return list;
    }

    /**
     * Deletes all rows of the expresstype table.
     */
    public static void deleteExpressType(Context context) {
        mDbHelper = DatabaseHelper.getInstance(context);
        mDb = mDbHelper.getWritableDatabase();
        mDb.delete(ExpressTypeTable, null, null);
    }

    /**
     * 发件验收表
     */
    public static void insertDataFaJian(Context context, DataFaJian dataFaJian) {
        // Records one outgoing dispatch scan. Twelve columns are written, and increaseid is not
        // among them, so the row's key is assigned by the database; the caller learns it through
        // getDataFaJianIDByordernumber. Weight and scan time are written exactly as the bean holds
        // them.
        mDbHelper = DatabaseHelper.getInstance(context);
        mDb = mDbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("ordernumber", dataFaJian.getOrdernumber());
        values.put("scanuserid", dataFaJian.getScanuserid());
        values.put("scanusername", dataFaJian.getScanusername());
        values.put("scannetid", dataFaJian.getScannetid());
        values.put("scannetnumber", dataFaJian.getScannetnumber());
        values.put("scannetname", dataFaJian.getScannetname());
        values.put("nextstationid", dataFaJian.getNextstationid());
        values.put("nextstation", dataFaJian.getNextstation());
        values.put("destid", dataFaJian.getDestid());
        values.put("dest", dataFaJian.getDest());
        values.put("expressweight", dataFaJian.getExpressweight());
        values.put("scantime", dataFaJian.getScantime());
        mDb.insert(FaJianTable, null, values);
    }

    /**
     * Loads one dispatch scan by its increaseid and returns null when no row matches. increaseid
     * is not in the column list, so the id argument itself is passed to the constructor as the
     * first value.
     */
    public static DataFaJian getDataFaJianById(Context context, int id) {
        mDbHelper = DatabaseHelper.getInstance(context);
        mDb = mDbHelper.getReadableDatabase();
        String columns[] = {"ordernumber", "scanuserid", "scanusername", "scannetid",
                "scannetnumber", "scannetname", "nextstationid", "nextstation",
                "destid", "dest", "expressweight", "scantime"};
        // Selection arguments must be strings, so id + "" turns, say, 42 into "42". That value is
        // bound to the ? placeholder rather than spliced into the SQL text.
        Cursor cursor = mDb.query(FaJianTable, columns, " increaseid=? ", new String[]{id + ""}, null, null, null);
        DataFaJian dataFaJian = null;
        // if rather than while means only the first matching row is read. For a key such as
        // increaseid that is the single match.
        if (cursor.moveToNext()) {
            String ordernumber = cursor.getString(cursor.getColumnIndex("ordernumber"));
            int scanuserid = cursor.getInt(cursor.getColumnIndex("scanuserid"));
            String scanusername = cursor.getString(cursor.getColumnIndex("scanusername"));
            int scannetid = cursor.getInt(cursor.getColumnIndex("scannetid"));
            String scannetnumber = cursor.getString(cursor.getColumnIndex("scannetnumber"));
            String scannetname = cursor.getString(cursor.getColumnIndex("scannetname"));
            int nextstationid = cursor.getInt(cursor.getColumnIndex("nextstationid"));
            String nextstation = cursor.getString(cursor.getColumnIndex("nextstation"));
            int destid = cursor.getInt(cursor.getColumnIndex("destid"));
            String dest = cursor.getString(cursor.getColumnIndex("dest"));
            String expressweight = cursor.getString(cursor.getColumnIndex("expressweight"));
            String scantime = cursor.getString(cursor.getColumnIndex("scantime"));
            // Thirteen positional arguments. Their order must follow the DataFaJian constructor
            // exactly, since strings sit next to strings and a swap would still compile.
            dataFaJian = new DataFaJian(id, ordernumber, scanuserid, scanusername, scannetid, scannetnumber,
                    scannetname, nextstationid, nextstation, destid, dest, expressweight, scantime);
        }
        cursor.close();
        return dataFaJian;
    }

    /**
     * Finds the newest dispatch row for an order number. The rows are sorted by increaseid
     * descending and the first is taken, so with rows 3 and 7 for the same order this returns 7.
     * It returns 0 when no row matches, and callers then pass that 0 to getDataFaJianById.
     */
    public static int getDataFaJianIDByordernumber(Context context, String ordernumber) {
        mDbHelper = DatabaseHelper.getInstance(context);
        mDb = mDbHelper.getReadableDatabase();
        String columns[] = {"increaseid"};
        // ordernumber + "" turns a null order number into the text "null". A null argument
        // therefore searches for that literal string instead of failing.
        Cursor cursor = mDb.query(FaJianTable, columns, " ordernumber=? ", new String[]{ordernumber + ""}, null, null,
                "increaseid desc");
        // 0 is the not-found value, returned unchanged when the cursor is empty.
        int id = 0;
        if (cursor.moveToNext()) {
            id = cursor.getInt(cursor.getColumnIndex("increaseid"));
        }
        cursor.close();
        return id;
    }

    /**
     * Overwrites the scanning user and site fields with the given values. With a null where clause
     * the update touches every row in the fajian table: with five stored scans, all five get the
     * new scanuserid, scanusername and site values.
     */
    public static void updateDataFaJian(Context context, int scanuserid, String scanusername,
                                        int scannetid, String scannetnumber, String scannetname) {
        mDbHelper = DatabaseHelper.getInstance(context);
        mDb = mDbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("scanuserid", scanuserid);
        values.put("scanusername", scanusername);
        values.put("scannetid", scannetid);
        values.put("scannetnumber", scannetnumber);
        values.put("scannetname", scannetname);
        mDb.update(FaJianTable, values, null, null);
    }

    /**
     * 保存的快递单号
     */
    public static void insertSaveExpressData(Context context, SaveExpressData saveExpressData) {
        // Saves one scanned express number with its classify, type, optime and dataid. The row's
        // increaseid comes from the database and is the key that deleteSaveExpressDataByID takes.
        mDbHelper = DatabaseHelper.getInstance(context);
        mDb = mDbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("classify", saveExpressData.getClassify());
        values.put("type", saveExpressData.getType());
        values.put("expressno", saveExpressData.getExpressno());
        values.put("optime", saveExpressData.getOptime());
        values.put("dataid", saveExpressData.getDataid());
        mDb.insert(SaveExpressDataTable, null, values);
    }

    /**
     * Lists saved express numbers, with 0 acting as a wildcard for classify and for type. Exactly
     * one of the four branches below runs for any pair, including negative values, which count as
     * non-zero. The cursor is therefore always set before the loop.
     */
    public static List<SaveExpressData> getAllSaveExpressData(Context context, int classify, int type) {
        mDbHelper = DatabaseHelper.getInstance(context);
        mDb = mDbHelper.getReadableDatabase();
        List<SaveExpressData> list = new ArrayList<SaveExpressData>();
        SaveExpressData saveExpressData;
        Cursor cursor = null;
        // Both filters are 0, so the query has no selection and every saved row comes back.
        if (classify == 0 && type == 0) {//如果都是0，则取全部
            String columns[] = {"increaseid", "classify", "type", "expressno", "optime", "dataid"};
            cursor = mDb.query(SaveExpressDataTable, columns, null, null, null, null, null);
        }
        // Only type is set. For classify 0 and type 2 the selection is type=? with "2", which
        // returns rows of any classify.
        if (classify == 0 && type != 0) {//如果仅仅classify为零，取type的全部
            String columns[] = {"increaseid", "classify", "type", "expressno", "optime", "dataid"};
            cursor = mDb.query(SaveExpressDataTable, columns, " type=? ", new String[]{type + ""}, null, null, null);
        }
        // Only classify is set. For classify 3 and type 0 the query returns every type stored
        // under classify 3.
        if (classify != 0 && type == 0) {//classify不为零，取classify指定的所有type的项
            String columns[] = {"increaseid", "classify", "type", "expressno", "optime", "dataid"};
            cursor = mDb.query(SaveExpressDataTable, columns, " classify=? ", new String[]{classify + ""}, null, null, null);
        }
        // Both filters are set and both must match. Classify 3 and type 1 binds "3" and "1" to the
        // two placeholders.
        if (classify != 0 && type != 0) {//classify和type都不为零，取指定classify，type的所有项
            String columns[] = {"increaseid", "classify", "type", "expressno", "optime", "dataid"};
            cursor = mDb.query(SaveExpressDataTable, columns, " classify=? and type=? ", new String[]{classify + "", type + ""}, null, null, null);
        }
        while (cursor.moveToNext()) {
            // increaseid is selected in every branch so that each returned item can later be
            // deleted with deleteSaveExpressDataByID.
            int increaseid = cursor.getInt(cursor.getColumnIndex("increaseid"));
            int classif = cursor.getInt(cursor.getColumnIndex("classify"));
            int typ = cursor.getInt(cursor.getColumnIndex("type"));
            int dataid = cursor.getInt(cursor.getColumnIndex("dataid"));
            String expressno = cursor.getString(cursor.getColumnIndex("expressno"));
            String optime = cursor.getString(cursor.getColumnIndex("optime"));
            saveExpressData = new SaveExpressData(increaseid, classif, typ, expressno, optime, dataid);
            list.add(saveExpressData);
        }
        cursor.close();
        return list;
    }

    /**
     * Returns every saved row with the given classify and express number, so one number saved
     * several times appears once per row. A null expressno is sent as the text "null" because of
     * the string concatenation.
     */
    public static List<SaveExpressData> getAllSaveExpressDataByExpressno(Context context, int classify, String expressno) {
        mDbHelper = DatabaseHelper.getInstance(context);
        mDb = mDbHelper.getReadableDatabase();
        List<SaveExpressData> list = new ArrayList<SaveExpressData>();
        SaveExpressData saveExpressData;
        Cursor cursor = null;
        String columns[] = {"increaseid", "classify", "type", "expressno", "optime", "dataid"};
        cursor = mDb.query(SaveExpressDataTable, columns, " classify=? and expressno=? ", new String[]{classify + "", expressno + ""}, null, null, null);
        while (cursor.moveToNext()) {
            int increaseid = cursor.getInt(cursor.getColumnIndex("increaseid"));
            int classif = cursor.getInt(cursor.getColumnIndex("classify"));
            int typ = cursor.getInt(cursor.getColumnIndex("type"));
            int dataid = cursor.getInt(cursor.getColumnIndex("dataid"));
            String optime = cursor.getString(cursor.getColumnIndex("optime"));
            // The expressno passed to the constructor is the method's argument, not a column read
            // back from the row. That matches, since the query filtered on that exact value.
            saveExpressData = new SaveExpressData(increaseid, classif, typ, expressno, optime, dataid);
            list.add(saveExpressData);
        }
        cursor.close();
        return list;
    }

    /**
     * Removes one saved row by its increaseid. An id that does not exist deletes nothing and
     * raises no error.
     */
    public static void deleteSaveExpressDataByID(Context context, int id) {
        mDbHelper = DatabaseHelper.getInstance(context);
        mDb = mDbHelper.getWritableDatabase();
        mDb.delete(SaveExpressDataTable, " increaseid=? ", new String[]{id + ""});
    }

    /**
     * Sets type to 1 on each saved row matching both classify and dataid; any number of rows,
     * including none, may change. getAllSaveExpressData with that classify and type 1 will then
     * return them.
     */
    public static void updateSaveExpressData(Context context, int classify, int dataid) {
        mDbHelper = DatabaseHelper.getInstance(context);
        mDb = mDbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("type", 1);
        mDb.update(SaveExpressDataTable, values, "classify=? and dataid=?", new String[]{classify + "", dataid + ""});
    }

    /**
     * Same change as the dataid overload, but the rows are matched by classify and express number.
     * A null expressno matches the literal text "null".
     */
    public static void updateSaveExpressData(Context context, int classify, String expressno) {
        mDbHelper = DatabaseHelper.getInstance(context);
        mDb = mDbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("type", 1);
        mDb.update(SaveExpressDataTable, values, "classify=? and expressno=?", new String[]{classify + "", expressno + ""});
    }

    /**
     * 到件验收命令
     */
    public static void insertDaoJian(Context context, DataDaoJian dataDaoJian) {
        // Records one arrival scan with eighteen columns, including the previous stop, express and
        // goods types and the two money fields. Money and weight are stored as strings, as the
        // bean supplies them. increaseid is left to the database.
        mDbHelper = DatabaseHelper.getInstance(context);
        mDb = mDbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("ordernumber", dataDaoJian.getOrdernumber());
        values.put("scanuserid", dataDaoJian.getScanuserid());
        values.put("scanusername", dataDaoJian.getScanusername());
        values.put("scannetid", dataDaoJian.getScannetid());
        values.put("scannetnumber", dataDaoJian.getScannetnumber());
        values.put("scannetname", dataDaoJian.getScannetname());
        values.put("laststopid", dataDaoJian.getLaststopid());
        values.put("laststop", dataDaoJian.getLaststop());
        values.put("expressweight", dataDaoJian.getExpressweight());
        values.put("expresstypeid", dataDaoJian.getExpresstypeid());
        values.put("expresstype", dataDaoJian.getExpresstype());
        values.put("goodstypeid", dataDaoJian.getGoodstypeid());
        values.put("goodstype", dataDaoJian.getGoodstype());
        values.put("topiecemoney", dataDaoJian.getTopiecemoney());
        values.put("dueinmoney", dataDaoJian.getDueinmoney());
        values.put("destid", dataDaoJian.getDestid());
        values.put("dest", dataDaoJian.getDest());
        values.put("scantime", dataDaoJian.getScantime());
        mDb.insert(DaoJianTable, null, values);
    }

    /**
     * Loads one arrival scan by increaseid, or null if none exists. The id argument supplies the
     * object's key because increaseid is not selected.
     */
    public static DataDaoJian getDataDaoJianById(Context context, int id) {
        mDbHelper = DatabaseHelper.getInstance(context);
        mDb = mDbHelper.getReadableDatabase();
        String columns[] = {"ordernumber", "scanuserid", "scanusername", "scannetid",
                "scannetnumber", "scannetname", "laststopid", "laststop",
                "destid", "dest", "expressweight", "scantime", "expresstypeid",
                "expresstype", "goodstypeid", "goodstype", "topiecemoney", "dueinmoney"};
        Cursor cursor = mDb.query(DaoJianTable, columns, " increaseid=? ", new String[]{id + ""}, null, null, null);
        DataDaoJian dataDaoJian = null;
        if (cursor.moveToNext()) {
            // laststopid and laststop are read into dest_id and dest, and the real destination
            // columns come later as destid and destname. The local names do not match the columns,
            // so follow the column strings when editing.
            int dest_id = cursor.getInt(cursor.getColumnIndex("laststopid"));
            String dest = cursor.getString(cursor.getColumnIndex("laststop"));
            int expresstypeid = cursor.getInt(cursor.getColumnIndex("expresstypeid"));
            String expresstype = cursor.getString(cursor.getColumnIndex("expresstype"));
            int goodstypeid = cursor.getInt(cursor.getColumnIndex("goodstypeid"));
            String goodstype = cursor.getString(cursor.getColumnIndex("goodstype"));
            String topiecemoney = cursor.getString(cursor.getColumnIndex("topiecemoney"));
            String dueinmoney = cursor.getString(cursor.getColumnIndex("dueinmoney"));
            String ordernumber = cursor.getString(cursor.getColumnIndex("ordernumber"));
            int scanuserid = cursor.getInt(cursor.getColumnIndex("scanuserid"));
            String scanusername = cursor.getString(cursor.getColumnIndex("scanusername"));
            int scannetid = cursor.getInt(cursor.getColumnIndex("scannetid"));
            String scannetnumber = cursor.getString(cursor.getColumnIndex("scannetnumber"));
            String scannetname = cursor.getString(cursor.getColumnIndex("scannetname"));
            int destid = cursor.getInt(cursor.getColumnIndex("destid"));
            String destname = cursor.getString(cursor.getColumnIndex("dest"));
            String expressweight = cursor.getString(cursor.getColumnIndex("expressweight"));
            String scantime = cursor.getString(cursor.getColumnIndex("scantime"));
            // Nineteen positional arguments: last stop id and name follow scannetname, and
            // destination id and name come just before scantime. Reordering either pair would
            // compile but mix up the stops.
            dataDaoJian = new DataDaoJian(id, ordernumber, scanuserid, scanusername, scannetid, scannetnumber,
                    scannetname, dest_id, dest, expressweight, expresstypeid, expresstype, goodstypeid,
                    goodstype, topiecemoney, dueinmoney, destid, destname, scantime);
        }
        cursor.close();
        return dataDaoJian;
    }

    /**
     * Newest arrival row for an order number, chosen by descending increaseid; 0 if the order has
     * no arrival scan.
     */
    public static int getDataDaoJianIDByordernumber(Context context, String ordernumber) {
        mDbHelper = DatabaseHelper.getInstance(context);
        mDb = mDbHelper.getReadableDatabase();
        String columns[] = {"increaseid"};
        Cursor cursor = mDb.query(DaoJianTable, columns, " ordernumber=? ", new String[]{ordernumber + ""}, null, null,
                "increaseid desc");
        int id = 0;
        if (cursor.moveToNext()) {
            id = cursor.getInt(cursor.getColumnIndex("increaseid"));
        }
        cursor.close();
        return id;
    }

    /**
     * Updates the scanner and site columns of every arrival row, since the where clause is null.
     * It takes no id or order number, so no single scan can be targeted with it.
     */
    public static void updateDaoJian(Context context, int scanuserid, String scanusername,
                                     int scannetid, String scannetnumber, String scannetname) {
        mDbHelper = DatabaseHelper.getInstance(context);
        mDb = mDbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("scanuserid", scanuserid);
        values.put("scanusername", scanusername);
        values.put("scannetid", scannetid);
        values.put("scannetnumber", scannetnumber);
        values.put("scannetname", scannetname);
        mDb.update(DaoJianTable, values, null, null);
    }

    /**
     * 到件签收表
     */
    public static void insertQianShou(Context context, DataQianShou dataQianShou) {
        // Stores one signing record with signuser and scantime beside the common scanner and site
        // fields. The key is generated by the table.
        mDbHelper = DatabaseHelper.getInstance(context);
        mDb = mDbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("ordernumber", dataQianShou.getOrdernumber());
        values.put("scanuserid", dataQianShou.getScanuserid());
        values.put("scanusername", dataQianShou.getScanusername());
        values.put("scannetid", dataQianShou.getScannetid());
        values.put("scannetnumber", dataQianShou.getScannetnumber());
        values.put("scannetname", dataQianShou.getScannetname());
        values.put("signuser", dataQianShou.getSignuser());
        values.put("scantime", dataQianShou.getScantime());
        mDb.insert(QianShouTable, null, values);
    }

    /**
     * Reads a signing record by increaseid and returns null when absent. Only the first row is
     * read, through the if.
     */
    public static DataQianShou getDataQianShouById(Context context, int id) {
        mDbHelper = DatabaseHelper.getInstance(context);
        mDb = mDbHelper.getReadableDatabase();
        String columns[] = {"ordernumber", "scanuserid", "scanusername", "scannetid",
                "scannetnumber", "scannetname", "signuser", "scantime"};
        Cursor cursor = mDb.query(QianShouTable, columns, " increaseid=? ", new String[]{id + ""}, null, null, null);
        DataQianShou dataQianShou = null;
        if (cursor.moveToNext()) {
            String ordernumber = cursor.getString(cursor.getColumnIndex("ordernumber"));
            int scanuserid = cursor.getInt(cursor.getColumnIndex("scanuserid"));
            String scanusername = cursor.getString(cursor.getColumnIndex("scanusername"));
            int scannetid = cursor.getInt(cursor.getColumnIndex("scannetid"));
            String scannetnumber = cursor.getString(cursor.getColumnIndex("scannetnumber"));
            String scannetname = cursor.getString(cursor.getColumnIndex("scannetname"));
            String signuser = cursor.getString(cursor.getColumnIndex("signuser"));
            String scantime = cursor.getString(cursor.getColumnIndex("scantime"));
            dataQianShou = new DataQianShou(id, ordernumber, scanuserid, scanusername, scannetid, scannetnumber,
                    scannetname, signuser, scantime);
        }
        cursor.close();
        return dataQianShou;
    }

    /**
     * Gives the highest increaseid among signing rows with this order number, or 0 if there is
     * none. Pass it to getDataQianShouById to load the record.
     */
    public static int getDataQianShouIDByordernumber(Context context, String ordernumber) {
        mDbHelper = DatabaseHelper.getInstance(context);
        mDb = mDbHelper.getReadableDatabase();
        String columns[] = {"increaseid"};
        Cursor cursor = mDb.query(QianShouTable, columns, " ordernumber=? ", new String[]{ordernumber + ""}, null, null,
                "increaseid desc");
        int id = 0;
        if (cursor.moveToNext()) {
            id = cursor.getInt(cursor.getColumnIndex("increaseid"));
        }
        cursor.close();
        return id;
    }

    /**
     * PayType
     */
    public static void insertPayType(Context context, DataPayType dataPayType) {
        // Adds one payment type with id, name, remark, companynum and thetime, all copied from the
        // bean without checks.
        mDbHelper = DatabaseHelper.getInstance(context);
        mDb = mDbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("id", dataPayType.getId());
        values.put("name", dataPayType.getName());
        values.put("remark", dataPayType.getRemark());
        values.put("companynum", dataPayType.getCompanynum());
        values.put("thetime", dataPayType.getThetime());
        mDb.insert(PayTypeTable, null, values);
    }

    /**
     * Reads all payment types as DataPaiJian-style positional objects, DataPayType(id, name,
     * remark, companynum, thetime), in unspecified order.
     */
    public static List<DataPayType> getPayType(Context context) {
        mDbHelper = DatabaseHelper.getInstance(context);
        mDb = mDbHelper.getReadableDatabase();
        String columns[] = {"id", "name", "remark", "companynum", "thetime"};
        List<DataPayType> list = new ArrayList<DataPayType>();
        Cursor cursor = mDb.query(PayTypeTable, columns, null, null, null, null, null);
        DataPayType dataPayType;
        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            String name = cursor.getString(cursor.getColumnIndex("name"));
            String remark = cursor.getString(cursor.getColumnIndex("remark"));
            String companynum = cursor.getString(cursor.getColumnIndex("companynum"));
            String thetime = cursor.getString(cursor.getColumnIndex("thetime"));
            dataPayType = new DataPayType(id, name, remark, companynum, thetime);
            list.add(dataPayType);
        }
        cursor.close();
        return list;
    }

    /**
     * Deletes every payment type row ahead of a reload.
     */
    public static void deletePayType(Context context) {
        mDbHelper = DatabaseHelper.getInstance(context);
        mDb = mDbHelper.getWritableDatabase();
        mDb.delete(PayTypeTable, null, null);
    }

    /**
     * DataWorker
     */
    public static void insertDataWorker(Context context, DataWorker dataWorker) {
        // Stores one staff entry as wid and wname only.
        mDbHelper = DatabaseHelper.getInstance(context);
        mDb = mDbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("wid", dataWorker.getWid());
        values.put("wname", dataWorker.getWname());
        mDb.insert(DataWorkerTable, null, values);
    }

    /**
     * Returns all staff entries in whatever order the table yields. Each DataWorker is built from
     * wid and wname.
     */
    public static List<DataWorker> getDataWorker(Context context) {
        mDbHelper = DatabaseHelper.getInstance(context);
        mDb = mDbHelper.getReadableDatabase();
        String columns[] = {"wid", "wname"};
        List<DataWorker> list = new ArrayList<DataWorker>();
        Cursor cursor = mDb.query(DataWorkerTable, columns, null, null, null, null, null);
        DataWorker dataWorker;
        while (cursor.moveToNext()) {
            int wid = cursor.getInt(cursor.getColumnIndex("wid"));
            String wname = cursor.getString(cursor.getColumnIndex("wname"));
            dataWorker = new DataWorker(wid, wname);
            list.add(dataWorker);
        }
        cursor.close();
        return list;
    }

    /**
     * Removes all staff rows.
     */
    public static void deleteDataWorker(Context context) {
        mDbHelper = DatabaseHelper.getInstance(context);
        mDb = mDbHelper.getWritableDatabase();
        mDb.delete(DataWorkerTable, null, null);
    }

    /**
     * KeHu
     */
    public static void insertKeHu(Context context, DataKeHu dataKeHu) {
        // Writes one customer row with fifteen columns, holding the region ids and region names
        // side by side plus address and phones. The table name is kehu3, so this data lives in
        // that table and not in any other customer table.
        mDbHelper = DatabaseHelper.getInstance(context);
        mDb = mDbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("id", dataKeHu.getId());
        values.put("fullname", dataKeHu.getFullname());
        values.put("realname", dataKeHu.getRealname());
        values.put("contacts", dataKeHu.getContacts());
        values.put("tel", dataKeHu.getTel());
        values.put("countryid", dataKeHu.getCountryid());
        values.put("provinceid", dataKeHu.getProvinceid());
        values.put("cityid", dataKeHu.getCityid());
        values.put("areaid", dataKeHu.getAreaid());
        values.put("country", dataKeHu.getCountry());
        values.put("province", dataKeHu.getProvince());
        values.put("city", dataKeHu.getCity());
        values.put("area", dataKeHu.getArea());
        values.put("address", dataKeHu.getAddress());
        values.put("phone", dataKeHu.getPhone());
        mDb.insert(KeHuTable, null, values);
    }

    /**
     * Loads every customer from kehu3. Each object starts from the two-argument constructor and
     * gets its other thirteen fields through setters, so adding a column means adding both a read
     * and a setter call.
     */
    public static List<DataKeHu> getDataKeHu(Context context) {
        mDbHelper = DatabaseHelper.getInstance(context);
        mDb = mDbHelper.getReadableDatabase();
        String columns[] = {"id", "fullname", "realname", "contacts", "tel", "countryid", "provinceid", "cityid",
                "areaid", "country", "province", "city", "area", "address", "phone"};
        List<DataKeHu> list = new ArrayList<DataKeHu>();
        Cursor cursor = mDb.query(KeHuTable, columns, null, null, null, null, null);
        DataKeHu dataKeHu;
        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            String fullname = cursor.getString(cursor.getColumnIndex("fullname"));
            String realname = cursor.getString(cursor.getColumnIndex("realname"));
            String contacts = cursor.getString(cursor.getColumnIndex("contacts"));
            String tel = cursor.getString(cursor.getColumnIndex("tel"));
            // The four region ids are read with getLong, so values beyond the int range survive
            // the round trip. The pickup table below reads its region ids as strings instead.
            long countryid = cursor.getLong(cursor.getColumnIndex("countryid"));
            long provinceid = cursor.getLong(cursor.getColumnIndex("provinceid"));
            long cityid = cursor.getLong(cursor.getColumnIndex("cityid"));
            long areaid = cursor.getLong(cursor.getColumnIndex("areaid"));
            String country = cursor.getString(cursor.getColumnIndex("country"));
            String province = cursor.getString(cursor.getColumnIndex("province"));
            String city = cursor.getString(cursor.getColumnIndex("city"));
            String area = cursor.getString(cursor.getColumnIndex("area"));
            String address = cursor.getString(cursor.getColumnIndex("address"));
            String phone = cursor.getString(cursor.getColumnIndex("phone"));
            // The constructor takes only id and fullname. The fields set afterwards keep whatever
            // defaults DataKeHu gives them until each setter runs.
            dataKeHu = new DataKeHu(id, fullname);
            dataKeHu.setRealname(realname);
            dataKeHu.setContacts(contacts);
            dataKeHu.setTel(tel);
            dataKeHu.setCountryid(countryid);
            dataKeHu.setProvinceid(provinceid);
            dataKeHu.setCityid(cityid);
            dataKeHu.setAreaid(areaid);
            dataKeHu.setCountry(country);
            dataKeHu.setProvince(province);
            dataKeHu.setCity(city);
            dataKeHu.setArea(area);
            dataKeHu.setAddress(address);
            dataKeHu.setPhone(phone);
            list.add(dataKeHu);
        }
        cursor.close();
        return list;
    }

    /**
     * Empties the kehu3 customer table.
     */
    public static void deleteDataKeHu(Context context) {
        mDbHelper = DatabaseHelper.getInstance(context);
        mDb = mDbHelper.getWritableDatabase();
        mDb.delete(KeHuTable, null, null);
    }

    /**
     * DataShouJian
     */
    public static void insertDataShouJian(Context context, DataShouJian dataShouJian) {
        // Stores one pickup record with more than fifty columns: type ids, weight, count, staff,
        // payment, money fields, the sender block and a second address block whose column names
        // end in 1. increaseid is not written and comes from the database.
        mDbHelper = DatabaseHelper.getInstance(context);
        mDb = mDbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("destid", dataShouJian.getDesid());
        values.put("dest", dataShouJian.getDest());
        values.put("expresstype", dataShouJian.getExpresstype());
        values.put("expresstypeid", dataShouJian.getExpresstypeid());
        values.put("goodstype", dataShouJian.getGoodstype());
        values.put("goodstypeid", dataShouJian.getGoodstypeid());
        values.put("expressweight", dataShouJian.getExpressweight());
        values.put("goodscount", dataShouJian.getGoodscount());
        values.put("tpuserid", dataShouJian.getTpuserid());
        values.put("tpusername", dataShouJian.getTpusername());
        values.put("ordernumber", dataShouJian.getOrdernumber());
        values.put("scanuserid", dataShouJian.getScanuserid());
        values.put("scanusername", dataShouJian.getScanusername());
        values.put("scannetid", dataShouJian.getScannetid());
        values.put("scannetnumber", dataShouJian.getScannetnumber());
        values.put("scannetname", dataShouJian.getScannetname());
        values.put("pickerid", dataShouJian.getPickerid());
        values.put("pickername", dataShouJian.getPickername());
        values.put("goodsname", dataShouJian.getGoodsname());
        values.put("paytypeid", dataShouJian.getPaytypeid());
        values.put("paytypename", dataShouJian.getPaytypename());
        values.put("dshk", dataShouJian.getDshk());
        values.put("num", dataShouJian.getNum());
        values.put("desname", dataShouJian.getDesname());
        values.put("desid", dataShouJian.getDesid());
        values.put("weight", dataShouJian.getWeight());
        values.put("price", dataShouJian.getPrice());
        values.put("protectionprice", dataShouJian.getProtectionprice());
        values.put("waybillnum", dataShouJian.getWaybillnum());
        values.put("name", dataShouJian.getName());
        values.put("senduserid", dataShouJian.getSenduserid());
        values.put("sendername", dataShouJian.getSendername());
        values.put("phone", dataShouJian.getPhone());
        values.put("countryid", dataShouJian.getCountryid());
        values.put("countryname", dataShouJian.getCountryname());
        values.put("proviceid", dataShouJian.getProviceid());
        values.put("provicename", dataShouJian.getProvicename());
        values.put("cityid", dataShouJian.getCityid());
        values.put("cityname", dataShouJian.getCityname());
        values.put("countyid", dataShouJian.getCountyid());
        values.put("countyname", dataShouJian.getCountyname());
        values.put("address", dataShouJian.getAddress());
        // Every name in this block ends in 1 and mirrors the sender columns above: name, phone,
        // four region id and name pairs, and address. The second party's data stays in separate
        // columns.
        values.put("name1", dataShouJian.getName1());
        values.put("phone1", dataShouJian.getPhone1());
        values.put("countryid1", dataShouJian.getCountryid1());
        values.put("countryname1", dataShouJian.getCountryname1());
        values.put("proviceid1", dataShouJian.getProviceid1());
        values.put("provicename1", dataShouJian.getProvicename1());
        values.put("cityid1", dataShouJian.getCityid1());
        values.put("cityname1", dataShouJian.getCityname1());
        values.put("countyid1", dataShouJian.getCountyid1());
        values.put("countyname1", dataShouJian.getCountyname1());
        values.put("address1", dataShouJian.getAddress1());

        // Failure is reported only by a -1 return value, which is dropped, so a pickup that fails
        // to store leaves no trace here.
        mDb.insert(ShouJianTable, null, values);
    }

    /**
     * Reads every pickup record, unfiltered and unordered. increaseid is not selected or set, so
     * the returned objects cannot be matched back to rows through it; use
     * getDataShouJianIDByordernumber and getShouJianById for that.
     */
    public static List<DataShouJian> getShouJian(Context context) {
        mDbHelper = DatabaseHelper.getInstance(context);
        mDb = mDbHelper.getReadableDatabase();
        // The same 53 column names appear in getShouJianById. The two arrays and the two sets of
        // reads must change together, or one method ends up asking for a column the other no
        // longer has.
        String columns[] = {"destid", "dest", "expresstype", "expresstypeid", "goodstype", "goodstypeid", "expressweight", "goodscount", "tpuserid", "tpusername",
                "ordernumber", "scanuserid", "scanusername", "scannetid", "scannetnumber", "scannetname", "pickerid", "pickername", "goodsname",
                "paytypeid", "paytypename", "dshk", "num", "desname", "desid", "weight", "price", "protectionprice", "waybillnum", "name", "senduserid",
                "sendername", "phone", "countryid", "countryname", "proviceid", "provicename", "cityid", "cityname", "countyid", "countyname", "address",
                "name1", "phone1", "countryid1", "countryname1", "proviceid1", "provicename1", "cityid1", "cityname1", "countyid1", "countyname1", "address1"
        };
        List<DataShouJian> list = new ArrayList<DataShouJian>();
        Cursor cursor = mDb.query(ShouJianTable, columns, null, null, null, null, null);
        DataShouJian dataShouJian = null;
        while (cursor.moveToNext()) {
            int destid = cursor.getInt(cursor.getColumnIndex("destid"));
            String dest = cursor.getString(cursor.getColumnIndex("dest"));
            String expresstype = cursor.getString(cursor.getColumnIndex("expresstype"));
            int expresstypeid = cursor.getInt(cursor.getColumnIndex("expresstypeid"));
            String goodstype = cursor.getString(cursor.getColumnIndex("goodstype"));
            int goodstypeid = cursor.getInt(cursor.getColumnIndex("goodstypeid"));
            String expressweight = cursor.getString(cursor.getColumnIndex("expressweight"));
            int goodscount = cursor.getInt(cursor.getColumnIndex("goodscount"));
            int tpuserid = cursor.getInt(cursor.getColumnIndex("tpuserid"));
            String tpusername = cursor.getString(cursor.getColumnIndex("tpusername"));
            String ordernumber = cursor.getString(cursor.getColumnIndex("ordernumber"));
            int scanuserid = cursor.getInt(cursor.getColumnIndex("scanuserid"));
            String scanusername = cursor.getString(cursor.getColumnIndex("scanusername"));
            int scannetid = cursor.getInt(cursor.getColumnIndex("scannetid"));
            String scannetnumber = cursor.getString(cursor.getColumnIndex("scannetnumber"));
            String scannetname = cursor.getString(cursor.getColumnIndex("scannetname"));
            int pickerid = cursor.getInt(cursor.getColumnIndex("pickerid"));
            String pickername = cursor.getString(cursor.getColumnIndex("pickername"));
            String goodsname = cursor.getString(cursor.getColumnIndex("goodsname"));
            int paytypeid = cursor.getInt(cursor.getColumnIndex("paytypeid"));
            String paytypename = cursor.getString(cursor.getColumnIndex("paytypename"));
            String dshk = cursor.getString(cursor.getColumnIndex("dshk"));
            String num = cursor.getString(cursor.getColumnIndex("num"));
            String desname = cursor.getString(cursor.getColumnIndex("desname"));
            int desid = cursor.getInt(cursor.getColumnIndex("desid"));
            String weight = cursor.getString(cursor.getColumnIndex("weight"));
            String price = cursor.getString(cursor.getColumnIndex("price"));
            String protectionprice = cursor.getString(cursor.getColumnIndex("protectionprice"));
            String waybillnum = cursor.getString(cursor.getColumnIndex("waybillnum"));
            String name = cursor.getString(cursor.getColumnIndex("name"));
            int senduserid = cursor.getInt(cursor.getColumnIndex("senduserid"));
            String sendername = cursor.getString(cursor.getColumnIndex("sendername"));
            String phone = cursor.getString(cursor.getColumnIndex("phone"));
            // The region id columns are read as strings here, unlike the getLong reads in
            // getDataKeHu, so a numeric value comes back as its text, for example 110000 as
            // "110000".
            String countryid = cursor.getString(cursor.getColumnIndex("countryid"));
            String countryname = cursor.getString(cursor.getColumnIndex("countryname"));
            String proviceid = cursor.getString(cursor.getColumnIndex("proviceid"));
            String provicename = cursor.getString(cursor.getColumnIndex("provicename"));
            String cityid = cursor.getString(cursor.getColumnIndex("cityid"));
            String cityname = cursor.getString(cursor.getColumnIndex("cityname"));
            String countyid = cursor.getString(cursor.getColumnIndex("countyid"));
            String countyname = cursor.getString(cursor.getColumnIndex("countyname"));
            String address = cursor.getString(cursor.getColumnIndex("address"));
            String name1 = cursor.getString(cursor.getColumnIndex("name1"));
            String phone1 = cursor.getString(cursor.getColumnIndex("phone1"));
            String countryid1 = cursor.getString(cursor.getColumnIndex("countryid1"));
            String countryname1 = cursor.getString(cursor.getColumnIndex("countryname1"));
            String proviceid1 = cursor.getString(cursor.getColumnIndex("proviceid1"));
            String provicename1 = cursor.getString(cursor.getColumnIndex("provicename1"));
            String cityid1 = cursor.getString(cursor.getColumnIndex("cityid1"));
            String cityname1 = cursor.getString(cursor.getColumnIndex("cityname1"));
            String countyid1 = cursor.getString(cursor.getColumnIndex("countyid1"));
            String countyname1 = cursor.getString(cursor.getColumnIndex("countyname1"));
            String address1 = cursor.getString(cursor.getColumnIndex("address1"));
            // A 53-argument positional call whose order must match the DataShouJian constructor
            // exactly. Many neighbours share a type, such as the String pairs, so a swap would
            // compile without error.
            dataShouJian = new DataShouJian(destid, dest, expresstype, expresstypeid, goodstype, goodstypeid, expressweight, goodscount, tpuserid, tpusername, ordernumber,
                    scanuserid, scanusername, scannetid, scannetnumber, scannetname, pickerid, pickername, goodsname, paytypeid, paytypename, dshk, num, desname, desid, weight,
                    price, protectionprice, waybillnum, name, senduserid, sendername, phone, countryid, countryname, proviceid, provicename, cityid, cityname, countyid, countyname, address,
                    name1, phone1, countryid1, countryname1, proviceid1, provicename1, cityid1, cityname1, countyid1, countyname1, address1);
            list.add(dataShouJian);
        }
        cursor.close();
        return list;
    }

    /**
     * Loads one pickup record by increaseid, or returns null. Unlike getShouJian, it stamps the
     * result with its key afterwards.
     */
    public static DataShouJian getShouJianById(Context context, int id) {
        mDbHelper = DatabaseHelper.getInstance(context);
        mDb = mDbHelper.getReadableDatabase();
        DataShouJian dataShouJian = null;
        String columns[] = {"destid", "dest", "expresstype", "expresstypeid", "goodstype", "goodstypeid", "expressweight", "goodscount", "tpuserid", "tpusername",
                "ordernumber", "scanuserid", "scanusername", "scannetid", "scannetnumber", "scannetname", "pickerid", "pickername", "goodsname",
                "paytypeid", "paytypename", "dshk", "num", "desname", "desid", "weight", "price", "protectionprice", "waybillnum", "name", "senduserid",
                "sendername", "phone", "countryid", "countryname", "proviceid", "provicename", "cityid", "cityname", "countyid", "countyname", "address",
                "name1", "phone1", "countryid1", "countryname1", "proviceid1", "provicename1", "cityid1", "cityname1", "countyid1", "countyname1", "address1"
        };
        // This selection has no spaces around increaseid=?, unlike the others. SQLite ignores such
        // whitespace, so it matches the same way.
        Cursor cursor = mDb.query(ShouJianTable, columns, "increaseid=?", new String[]{id + ""}, null, null, null);
        if (cursor.moveToNext()) {
            int destid = cursor.getInt(cursor.getColumnIndex("destid"));
            String dest = cursor.getString(cursor.getColumnIndex("dest"));
            String expresstype = cursor.getString(cursor.getColumnIndex("expresstype"));
            int expresstypeid = cursor.getInt(cursor.getColumnIndex("expresstypeid"));
            String goodstype = cursor.getString(cursor.getColumnIndex("goodstype"));
            int goodstypeid = cursor.getInt(cursor.getColumnIndex("goodstypeid"));
            String expressweight = cursor.getString(cursor.getColumnIndex("expressweight"));
            int goodscount = cursor.getInt(cursor.getColumnIndex("goodscount"));
            int tpuserid = cursor.getInt(cursor.getColumnIndex("tpuserid"));
            String tpusername = cursor.getString(cursor.getColumnIndex("tpusername"));
            String ordernumber = cursor.getString(cursor.getColumnIndex("ordernumber"));
            int scanuserid = cursor.getInt(cursor.getColumnIndex("scanuserid"));
            String scanusername = cursor.getString(cursor.getColumnIndex("scanusername"));
            int scannetid = cursor.getInt(cursor.getColumnIndex("scannetid"));
            String scannetnumber = cursor.getString(cursor.getColumnIndex("scannetnumber"));
            String scannetname = cursor.getString(cursor.getColumnIndex("scannetname"));
            int pickerid = cursor.getInt(cursor.getColumnIndex("pickerid"));
            String pickername = cursor.getString(cursor.getColumnIndex("pickername"));
            String goodsname = cursor.getString(cursor.getColumnIndex("goodsname"));
            int paytypeid = cursor.getInt(cursor.getColumnIndex("paytypeid"));
            String paytypename = cursor.getString(cursor.getColumnIndex("paytypename"));
            String dshk = cursor.getString(cursor.getColumnIndex("dshk"));
            String num = cursor.getString(cursor.getColumnIndex("num"));
            String desname = cursor.getString(cursor.getColumnIndex("desname"));
            int desid = cursor.getInt(cursor.getColumnIndex("desid"));
            String weight = cursor.getString(cursor.getColumnIndex("weight"));
            String price = cursor.getString(cursor.getColumnIndex("price"));
            String protectionprice = cursor.getString(cursor.getColumnIndex("protectionprice"));
            String waybillnum = cursor.getString(cursor.getColumnIndex("waybillnum"));
            String name = cursor.getString(cursor.getColumnIndex("name"));
            int senduserid = cursor.getInt(cursor.getColumnIndex("senduserid"));
            String sendername = cursor.getString(cursor.getColumnIndex("sendername"));
            String phone = cursor.getString(cursor.getColumnIndex("phone"));
            String countryid = cursor.getString(cursor.getColumnIndex("countryid"));
            String countryname = cursor.getString(cursor.getColumnIndex("countryname"));
            String proviceid = cursor.getString(cursor.getColumnIndex("proviceid"));
            String provicename = cursor.getString(cursor.getColumnIndex("provicename"));
            String cityid = cursor.getString(cursor.getColumnIndex("cityid"));
            String cityname = cursor.getString(cursor.getColumnIndex("cityname"));
            String countyid = cursor.getString(cursor.getColumnIndex("countyid"));
            String countyname = cursor.getString(cursor.getColumnIndex("countyname"));
            String address = cursor.getString(cursor.getColumnIndex("address"));
            String name1 = cursor.getString(cursor.getColumnIndex("name1"));
            String phone1 = cursor.getString(cursor.getColumnIndex("phone1"));
            String countryid1 = cursor.getString(cursor.getColumnIndex("countryid1"));
            String countryname1 = cursor.getString(cursor.getColumnIndex("countryname1"));

            String proviceid1 = cursor.getString(cursor.getColumnIndex("proviceid1"));
            String provicename1 = cursor.getString(cursor.getColumnIndex("provicename1"));
            String cityid1 = cursor.getString(cursor.getColumnIndex("cityid1"));

            String cityname1 = cursor.getString(cursor.getColumnIndex("cityname1"));
            String countyid1 = cursor.getString(cursor.getColumnIndex("countyid1"));
            String countyname1 = cursor.getString(cursor.getColumnIndex("countyname1"));
            String address1 = cursor.getString(cursor.getColumnIndex("address1"));
            dataShouJian = new DataShouJian(destid, dest, expresstype, expresstypeid, goodstype, goodstypeid, expressweight, goodscount, tpuserid, tpusername, ordernumber,
                    scanuserid, scanusername, scannetid, scannetnumber, scannetname, pickerid, pickername, goodsname, paytypeid, paytypename, dshk, num, desname, desid, weight,
                    price, protectionprice, waybillnum, name, senduserid, sendername, phone, countryid, countryname, proviceid, provicename, cityid, cityname, countyid, countyname, address,
                    name1, phone1, countryid1, countryname1, proviceid1, provicename1, cityid1, cityname1, countyid1, countyname1, address1);
            // The key is not among the selected columns, so it is copied from the argument. This
            // lets the caller update or delete that record later.
            dataShouJian.setIncreaseid(id);
        }
        cursor.close();
        return dataShouJian;
    }

    /**
     * Deletes every pickup record at once.
     */
    public static void deleteShouJian(Context context) {
        mDbHelper = DatabaseHelper.getInstance(context);
        mDb = mDbHelper.getWritableDatabase();
        mDb.delete(ShouJianTable, null, null);
    }

    /**
     * Latest pickup record for an order number, chosen by the largest increaseid; 0 when absent.
     */
    public static int getDataShouJianIDByordernumber(Context context, String ordernumber) {
        mDbHelper = DatabaseHelper.getInstance(context);
        mDb = mDbHelper.getReadableDatabase();
        String columns[] = {"increaseid"};
        Cursor cursor = mDb.query(ShouJianTable, columns, " ordernumber=? ", new String[]{ordernumber + ""}, null, null,
                "increaseid desc");
        int id = 0;
        if (cursor.moveToNext()) {
            id = cursor.getInt(cursor.getColumnIndex("increaseid"));
        }
        cursor.close();
        return id;
    }

    /**
     * Sets the scanner and site fields on every row of shoujian, because no where clause limits
     * the update.
     */
    public static void updateDataShouJian(Context context, int scanuserid, String scanusername,
                                          int scannetid, String scannetnumber, String scannetname) {
        mDbHelper = DatabaseHelper.getInstance(context);
        mDb = mDbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("scanuserid", scanuserid);
        values.put("scanusername", scanusername);
        values.put("scannetid", scannetid);
        values.put("scannetnumber", scannetnumber);
        values.put("scannetname", scannetname);
        mDb.update(ShouJianTable, values, null, null);
    }

    /**
     * 派件表
     */
    public static void insertPaiJian(Context context, DataPaiJian dataPaiJian) {
        // Adds one delivery assignment with the dispatcher and the scanner and site fields. No
        // scantime column is written for this table, unlike most other scan tables.
        mDbHelper = DatabaseHelper.getInstance(context);
        mDb = mDbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("ordernumber", dataPaiJian.getOrdernumber());
        values.put("dispatchid", dataPaiJian.getDispatchid());
        values.put("dispatchname", dataPaiJian.getDispatchname());
        values.put("scanuserid", dataPaiJian.getScanuserid());
        values.put("scanusername", dataPaiJian.getScanusername());
        values.put("scannetid", dataPaiJian.getScannetid());
        values.put("scannetnumber", dataPaiJian.getScannetnumber());
        values.put("scannetname", dataPaiJian.getScannetname());
        mDb.insert(PaiJianTable, null, values);
    }

    /**
     * Rewrites all eight columns of the row whose increaseid equals the bean's. If that id matches
     * no row, for example 0 on a bean never read back, nothing changes and no error is raised.
     */
    public static void updatePaiJian(Context context, DataPaiJian dataPaiJian) {
        mDbHelper = DatabaseHelper.getInstance(context);
        mDb = mDbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("ordernumber", dataPaiJian.getOrdernumber());
        values.put("dispatchid", dataPaiJian.getDispatchid());
        values.put("dispatchname", dataPaiJian.getDispatchname());
        values.put("scanuserid", dataPaiJian.getScanuserid());
        values.put("scanusername", dataPaiJian.getScanusername());
        values.put("scannetid", dataPaiJian.getScannetid());
        values.put("scannetnumber", dataPaiJian.getScannetnumber());
        values.put("scannetname", dataPaiJian.getScannetname());
        mDb.update(PaiJianTable, values, "increaseid=?", new String[]{dataPaiJian.getIncreaseid() + ""});
    }

    /**
     * Lists every delivery row. increaseid is not selected, so these objects carry no key and
     * cannot be passed to updatePaiJian as they are.
     */
    public static List<DataPaiJian> getDataPaiJian(Context context) {
        mDbHelper = DatabaseHelper.getInstance(context);
        mDb = mDbHelper.getReadableDatabase();
        List<DataPaiJian> list = new ArrayList<DataPaiJian>();
        String columns[] = {"ordernumber", "dispatchid", "dispatchname", "scanuserid",
                "scanusername", "scannetid", "scannetnumber", "scannetname"};
        Cursor cursor = mDb.query(PaiJianTable, columns, null, null, null, null, null);
        DataPaiJian dataPaiJian = null;
        while (cursor.moveToNext()) {
            String ordernumber = cursor.getString(cursor.getColumnIndex("ordernumber"));
            int dispatchid = cursor.getInt(cursor.getColumnIndex("dispatchid"));
            String dispatchname = cursor.getString(cursor.getColumnIndex("dispatchname"));
            int scanuserid = cursor.getInt(cursor.getColumnIndex("scanuserid"));
            String scanusername = cursor.getString(cursor.getColumnIndex("scanusername"));
            int scannetid = cursor.getInt(cursor.getColumnIndex("scannetid"));
            String scannetnumber = cursor.getString(cursor.getColumnIndex("scannetnumber"));
            String scannetname = cursor.getString(cursor.getColumnIndex("scannetname"));
            dataPaiJian = new DataPaiJian(dispatchid, dispatchname, ordernumber,
                    scanuserid, scanusername, scannetid, scannetnumber,
                    scannetname);
            list.add(dataPaiJian);
        }
        cursor.close();
        return list;
    }


    /**
     * Loads a delivery row by increaseid and stamps it with that id, so the result can go straight
     * to updatePaiJian. It returns null when no row matches.
     */
    public static DataPaiJian getDataPaiJianById(Context context, int id) {
        mDbHelper = DatabaseHelper.getInstance(context);
        mDb = mDbHelper.getReadableDatabase();
        String columns[] = {"ordernumber", "dispatchid", "dispatchname", "scanuserid",
                "scanusername", "scannetid", "scannetnumber", "scannetname"};
        Cursor cursor = mDb.query(PaiJianTable, columns, "increaseid=? ", new String[]{id + ""}, null, null, null);
        DataPaiJian dataPaiJian = null;
        // This one uses while, not if. If several rows matched, each would be built in turn and
        // only the last would be returned; with a single match it behaves like the if used
        // elsewhere.
        while (cursor.moveToNext()) {
            String ordernumber = cursor.getString(cursor.getColumnIndex("ordernumber"));
            int dispatchid = cursor.getInt(cursor.getColumnIndex("dispatchid"));
            String dispatchname = cursor.getString(cursor.getColumnIndex("dispatchname"));
            int scanuserid = cursor.getInt(cursor.getColumnIndex("scanuserid"));
            String scanusername = cursor.getString(cursor.getColumnIndex("scanusername"));
            int scannetid = cursor.getInt(cursor.getColumnIndex("scannetid"));
            String scannetnumber = cursor.getString(cursor.getColumnIndex("scannetnumber"));
            String scannetname = cursor.getString(cursor.getColumnIndex("scannetname"));
            dataPaiJian = new DataPaiJian(dispatchid, dispatchname, ordernumber,
                    scanuserid, scanusername, scannetid, scannetnumber,
                    scannetname);
            dataPaiJian.setIncreaseid(id);
        }
        cursor.close();
        return dataPaiJian;
    }

    /**
     * Clears the paijian table.
     */
    public static void deleteDataPaiJian(Context context) {
        mDbHelper = DatabaseHelper.getInstance(context);
        mDb = mDbHelper.getWritableDatabase();
        mDb.delete(PaiJianTable, null, null);
    }

    /**
     * Returns the largest increaseid among delivery rows for this order number, or 0.
     */
    public static int getDataPaiJianIDByordernumber(Context context, String ordernumber) {
        mDbHelper = DatabaseHelper.getInstance(context);
        mDb = mDbHelper.getReadableDatabase();
        String columns[] = {"increaseid"};
        Cursor cursor = mDb.query(PaiJianTable, columns, " ordernumber=? ", new String[]{ordernumber + ""}, null, null,
                "increaseid desc");
        int id = 0;
        if (cursor.moveToNext()) {
            id = cursor.getInt(cursor.getColumnIndex("increaseid"));
        }
        cursor.close();
        return id;
    }

    /**
     * BD Location DBUtil
     */
    public static void insertBDLocation(Context context, DataBDLocation dataBDLocation) {
        // Stores one location sample. Longitude and latitude are strings, and the time is kept
        // twice, as timelong and as timestr, both taken from the bean.
        mDbHelper = DatabaseHelper.getInstance(context);
        mDb = mDbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("id", dataBDLocation.getId());
        values.put("netid", dataBDLocation.getNetid());
        values.put("longitude", dataBDLocation.getLongitude());
        values.put("latitude", dataBDLocation.getLatitude());
        values.put("timelong", dataBDLocation.getTimelong());
        values.put("timestr", dataBDLocation.getTimestr());
        mDb.insert(BDLocationTable, null, values);
    }

    /**
     * Returns all stored location samples with their increaseid. The key is read as a long and
     * passed to deleteDataBDLocationByID once a sample has been handled.
     */
    public static List<DataBDLocation> getDataBDLocation(Context context) {
        mDbHelper = DatabaseHelper.getInstance(context);
        mDb = mDbHelper.getReadableDatabase();
        String columns[] = {"increaseid", "id", "netid", "longitude", "latitude", "timelong", "timestr"};
        List<DataBDLocation> list = new ArrayList<DataBDLocation>();
        Cursor cursor = mDb.query(BDLocationTable, columns, null, null, null, null, null);
        DataBDLocation dataBDLocation = null;
        while (cursor.moveToNext()) {
            // getLong keeps keys above the int range intact. The other tables read increaseid with
            // getInt.
            long increaseid = cursor.getLong(cursor.getColumnIndex("increaseid"));
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            int netid = cursor.getInt(cursor.getColumnIndex("netid"));
            String longitude = cursor.getString(cursor.getColumnIndex("longitude"));
            String latitude = cursor.getString(cursor.getColumnIndex("latitude"));
            long timelong = cursor.getLong(cursor.getColumnIndex("timelong"));
            String timestr = cursor.getString(cursor.getColumnIndex("timestr"));
            dataBDLocation = new DataBDLocation(increaseid, id, netid, longitude, latitude, timelong, timestr);
            list.add(dataBDLocation);
        }
        cursor.close();
        return list;
    }

    /**
     * Deletes a single location sample by its long increaseid. A missing id deletes nothing.
     */
    public static void deleteDataBDLocationByID(Context context, long increaseid) {
        mDbHelper = DatabaseHelper.getInstance(context);
        mDb = mDbHelper.getWritableDatabase();
        mDb.delete(BDLocationTable, " increaseid=? ", new String[]{increaseid + ""});
    }

    /**
     * Removes every stored location sample.
     */
    public static void deleteDataBDLocation(Context context) {
        mDbHelper = DatabaseHelper.getInstance(context);
        mDb = mDbHelper.getWritableDatabase();
        mDb.delete(BDLocationTable, null, null);
    }

    /**
     * Writes one carrier row with id, name, phone, netname, remark, netnum, thetime and num.
     * netnum is an int in the row while num is a string, so the two are not interchangeable.
     */
    public static void insertCarrier(Context context, DataCarrier dataCarrier) {
        mDbHelper = DatabaseHelper.getInstance(context);
        mDb = mDbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("id", dataCarrier.getId());
        values.put("name", dataCarrier.getName());
        values.put("phone", dataCarrier.getPhone());
        values.put("netname", dataCarrier.getNetname());
        values.put("remark", dataCarrier.getRemark());
        values.put("netnum", dataCarrier.getNetnum());
        values.put("thetime", dataCarrier.getThetime());
        values.put("num", dataCarrier.getNum());
        mDb.insert(CarrierTable, null, values);
    }


    /**
     * Reads all carriers. The reads follow a different order from the column array, which does not
     * matter because each one looks up its index by name.
     */
    public static List<DataCarrier> getDataCarrier(Context context) {
        mDbHelper = DatabaseHelper.getInstance(context);
        mDb = mDbHelper.getReadableDatabase();
        String columns[] = {"id", "name", "phone", "netname", "remark", "netnum", "thetime", "num"};
        List<DataCarrier> list = new ArrayList<DataCarrier>();
        Cursor cursor = mDb.query(CarrierTable, columns, null, null, null, null, null);
        DataCarrier dataCarrier = null;
        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            String netname = cursor.getString(cursor.getColumnIndex("netname"));
            String name = cursor.getString(cursor.getColumnIndex("name"));
            String phone = cursor.getString(cursor.getColumnIndex("phone"));
            String remark = cursor.getString(cursor.getColumnIndex("remark"));
            String thetime = cursor.getString(cursor.getColumnIndex("thetime"));
            String num = cursor.getString(cursor.getColumnIndex("num"));
            int netnum = cursor.getInt(cursor.getColumnIndex("netnum"));
            // The constructor order is id, name, phone, netname, remark, netnum, thetime, num.
            // That differs from the read order above, so match arguments to the constructor, not
            // to the lines before it.
            dataCarrier = new DataCarrier(id, name, phone, netname, remark, netnum, thetime, num);
            list.add(dataCarrier);
        }
        cursor.close();
        return list;
    }

    /**
     * Deletes every carrier row.
     */
    public static void deleteCarrier(Context context) {
        mDbHelper = DatabaseHelper.getInstance(context);
        mDb = mDbHelper.getWritableDatabase();
        mDb.delete(CarrierTable, null, null);
    }

    /**
     * Records one bag-loading scan. The bag column is spelled bagNumber, camel case, and the same
     * spelling must be used when reading it back.
     */
    public static void insertZhuangDai(Context context, DataZhuangDai dataZhuangDai) {
        mDbHelper = DatabaseHelper.getInstance(context);
        mDb = mDbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("ordernumber", dataZhuangDai.getOrdernumber());
        values.put("scanuserid", dataZhuangDai.getScanuserid());
        values.put("scanusername", dataZhuangDai.getScanusername());
        values.put("scannetid", dataZhuangDai.getScannetid());
        values.put("scannetnumber", dataZhuangDai.getScannetnumber());
        values.put("scannetname", dataZhuangDai.getScannetname());
        values.put("expressweight", dataZhuangDai.getExpressweight());
        values.put("bagNumber", dataZhuangDai.getBagNumber());
        values.put("scantime", dataZhuangDai.getScantime());
        mDb.insert(ZhuangDaiTable, null, values);
    }

    /**
     * Newest bag-loading row for an order number, or 0 when there is none.
     */
    public static int getDataZhuangDaiIDByordernumber(Context context, String ordernumber) {
        mDbHelper = DatabaseHelper.getInstance(context);
        mDb = mDbHelper.getReadableDatabase();
        String columns[] = {"increaseid"};
        Cursor cursor = mDb.query(ZhuangDaiTable, columns, " ordernumber=? ", new String[]{ordernumber + ""}, null, null,
                "increaseid desc");
        int id = 0;
        if (cursor.moveToNext()) {
            id = cursor.getInt(cursor.getColumnIndex("increaseid"));
        }
        cursor.close();
        return id;
    }

    /**
     * Loads a bag-loading scan by increaseid, or returns null. scantime is not a constructor
     * argument, so it is set with a setter just after construction.
     */
    public static DataZhuangDai getDataZhuangDaiById(Context context, int id) {
        mDbHelper = DatabaseHelper.getInstance(context);
        mDb = mDbHelper.getReadableDatabase();
        String columns[] = {"ordernumber", "scanuserid", "scanusername", "scannetid", "scannetnumber",
                "scannetname", "expressweight", "bagNumber", "scantime"};
        Cursor cursor = mDb.query(ZhuangDaiTable, columns, " increaseid=? ", new String[]{id + ""}, null, null, null);
        DataZhuangDai dataZhuangDai = null;
        if (cursor.moveToNext()) {
            String ordernumber = cursor.getString(cursor.getColumnIndex("ordernumber"));
            int scanuserid = cursor.getInt(cursor.getColumnIndex("scanuserid"));
            String scanusername = cursor.getString(cursor.getColumnIndex("scanusername"));
            int scannetid = cursor.getInt(cursor.getColumnIndex("scannetid"));
            String scannetnumber = cursor.getString(cursor.getColumnIndex("scannetnumber"));
            String scannetname = cursor.getString(cursor.getColumnIndex("scannetname"));
            String expressweight = cursor.getString(cursor.getColumnIndex("expressweight"));
            String bagnumber = cursor.getString(cursor.getColumnIndex("bagNumber"));
            String scantime = cursor.getString(cursor.getColumnIndex("scantime"));
            // The constructor takes id, bag number, weight, order number and the scanner and site
            // fields; scantime follows on the next line.
            dataZhuangDai = new DataZhuangDai(id, bagnumber, expressweight, ordernumber,
                    scanuserid, scanusername, scannetid, scannetnumber,
                    scannetname);
            dataZhuangDai.setScantime(scantime);
        }
        cursor.close();
        return dataZhuangDai;
    }

    /**
     * Records one bag-opening scan with the same nine columns as the bag-loading table, including
     * the camel-case bagNumber, but stored in caidai.
     */
    public static void insertCaiDai(Context context, DataCaiDai dataCaiDai) {
        mDbHelper = DatabaseHelper.getInstance(context);
        mDb = mDbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("ordernumber", dataCaiDai.getOrdernumber());
        values.put("scanuserid", dataCaiDai.getScanuserid());
        values.put("scanusername", dataCaiDai.getScanusername());
        values.put("scannetid", dataCaiDai.getScannetid());
        values.put("scannetnumber", dataCaiDai.getScannetnumber());
        values.put("scannetname", dataCaiDai.getScannetname());
        values.put("expressweight", dataCaiDai.getExpressweight());
        values.put("bagNumber", dataCaiDai.getBagNumber());
        values.put("scantime", dataCaiDai.getScantime());
        mDb.insert(CaiDaiTable, null, values);
    }

    /**
     * Returns the largest increaseid among bag-opening rows with this order number, or 0.
     */
    public static int getDataCaiDaiIDByordernumber(Context context, String ordernumber) {
        mDbHelper = DatabaseHelper.getInstance(context);
        mDb = mDbHelper.getReadableDatabase();
        String columns[] = {"increaseid"};
        Cursor cursor = mDb.query(CaiDaiTable, columns, " ordernumber=? ", new String[]{ordernumber + ""}, null, null,
                "increaseid desc");
        int id = 0;
        if (cursor.moveToNext()) {
            id = cursor.getInt(cursor.getColumnIndex("increaseid"));
        }
        cursor.close();
        return id;
    }

    /**
     * Reads a bag-opening row by increaseid, building it the same way as getDataZhuangDaiById,
     * including the separate setScantime call. It returns null when nothing matches.
     */
    public static DataCaiDai getDataCaiDaiById(Context context, int id) {
        mDbHelper = DatabaseHelper.getInstance(context);
        mDb = mDbHelper.getReadableDatabase();
        String columns[] = {"ordernumber", "scanuserid", "scanusername", "scannetid", "scannetnumber",
                "scannetname", "expressweight", "bagNumber", "scantime"};
        Cursor cursor = mDb.query(CaiDaiTable, columns, " increaseid=? ", new String[]{id + ""}, null, null, null);
        DataCaiDai dataCaiDai = null;
        if (cursor.moveToNext()) {
            String ordernumber = cursor.getString(cursor.getColumnIndex("ordernumber"));
            int scanuserid = cursor.getInt(cursor.getColumnIndex("scanuserid"));
            String scanusername = cursor.getString(cursor.getColumnIndex("scanusername"));
            int scannetid = cursor.getInt(cursor.getColumnIndex("scannetid"));
            String scannetnumber = cursor.getString(cursor.getColumnIndex("scannetnumber"));
            String scannetname = cursor.getString(cursor.getColumnIndex("scannetname"));
            String expressweight = cursor.getString(cursor.getColumnIndex("expressweight"));
            String bagnumber = cursor.getString(cursor.getColumnIndex("bagNumber"));
            String scantime = cursor.getString(cursor.getColumnIndex("scantime"));
            dataCaiDai = new DataCaiDai(id, bagnumber, expressweight, ordernumber,
                    scanuserid, scanusername, scannetid, scannetnumber,
                    scannetname);
            dataCaiDai.setScantime(scantime);
        }
        cursor.close();
        return dataCaiDai;
    }

    /**
     * Stores one transfer record. The four turnout fields sit beside weight and the common scanner
     * and site fields, and all of them are written as supplied.
     */
    public static void insertDataZhuanDaiLi(Context context, DataZhuanDaiLi dataZhuanDaiLi) {
        mDbHelper = DatabaseHelper.getInstance(context);
        mDb = mDbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("turnoutnumber", dataZhuanDaiLi.getTurnoutnumber());
        values.put("turnoutmoney", dataZhuanDaiLi.getTurnoutmoney());
        values.put("turnoutname", dataZhuanDaiLi.getTurnoutname());
        values.put("turnoutkd", dataZhuanDaiLi.getTurnoutkd());
        values.put("expressweight", dataZhuanDaiLi.getExpressweight());
        values.put("ordernumber", dataZhuanDaiLi.getOrdernumber());
        values.put("scanuserid", dataZhuanDaiLi.getScanuserid());
        values.put("scanusername", dataZhuanDaiLi.getScanusername());
        values.put("scannetid", dataZhuanDaiLi.getScannetid());
        values.put("scannetnumber", dataZhuanDaiLi.getScannetnumber());
        values.put("scannetname", dataZhuanDaiLi.getScannetname());
        values.put("scantime", dataZhuanDaiLi.getScantime());
        mDb.insert(ZhuanDaiLiTable, null, values);
    }

    /**
     * Newest transfer row for an order number, by descending increaseid; 0 if absent.
     */
    public static int getDataZhuanDaiLiIDByordernumber(Context context, String ordernumber) {
        mDbHelper = DatabaseHelper.getInstance(context);
        mDb = mDbHelper.getReadableDatabase();
        String columns[] = {"increaseid"};
        Cursor cursor = mDb.query(ZhuanDaiLiTable, columns, " ordernumber=? ", new String[]{ordernumber + ""}, null, null,
                "increaseid desc");
        int id = 0;
        if (cursor.moveToNext()) {
            id = cursor.getInt(cursor.getColumnIndex("increaseid"));
        }
        cursor.close();
        return id;
    }

    /**
     * Loads a transfer record by increaseid, or returns null. The id argument becomes the object's
     * first value, since the key is not selected.
     */
    public static DataZhuanDaiLi getDataZhuanDaiLiById(Context context, int id) {
        mDbHelper = DatabaseHelper.getInstance(context);
        mDb = mDbHelper.getReadableDatabase();
        String columns[] = {"turnoutnumber", "turnoutmoney", "turnoutname", "turnoutkd", "expressweight", "ordernumber", "scanuserid",
                "scanusername", "scannetid", "scannetnumber", "scannetname", "scantime"};
        Cursor cursor = mDb.query(ZhuanDaiLiTable, columns, " increaseid=? ", new String[]{id + ""}, null, null, null);
        DataZhuanDaiLi dataZhuanDaiLi = null;
        if (cursor.moveToNext()) {
            String ordernumber = cursor.getString(cursor.getColumnIndex("ordernumber"));
            int scanuserid = cursor.getInt(cursor.getColumnIndex("scanuserid"));
            String scanusername = cursor.getString(cursor.getColumnIndex("scanusername"));
            int scannetid = cursor.getInt(cursor.getColumnIndex("scannetid"));
            String scannetnumber = cursor.getString(cursor.getColumnIndex("scannetnumber"));
            String scannetname = cursor.getString(cursor.getColumnIndex("scannetname"));
            String expressweight = cursor.getString(cursor.getColumnIndex("expressweight"));
            String scantime = cursor.getString(cursor.getColumnIndex("scantime"));
            String turnoutnumber = cursor.getString(cursor.getColumnIndex("turnoutnumber"));
            String turnoutmoney = cursor.getString(cursor.getColumnIndex("turnoutmoney"));
            String turnoutname = cursor.getString(cursor.getColumnIndex("turnoutname"));
            String turnoutkd = cursor.getString(cursor.getColumnIndex("turnoutkd"));

            // Thirteen positional arguments: the four turnout values come right after id, ahead of
            // weight and the order number.
            dataZhuanDaiLi = new DataZhuanDaiLi(id, turnoutnumber, turnoutmoney, turnoutname, turnoutkd,
                    expressweight, ordernumber, scanuserid, scanusername, scannetid, scannetnumber,
                    scannetname, scantime);
        }
        cursor.close();
        return dataZhuanDaiLi;
    }

    /**
     * Adds one problem type with id, problemtitle and remark. The id is supplied by the caller.
     */
    public static void insertProblemType(Context context, DataProblemType dataProblemType) {
        mDbHelper = DatabaseHelper.getInstance(context);
        mDb = mDbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("id", dataProblemType.getId());
        values.put("problemtitle", dataProblemType.getProblemtitle());
        values.put("remark", dataProblemType.getRemark());
        mDb.insert(ProblemTypeTable, null, values);
    }

    /**
     * Returns every problem type in unspecified order. Each object is built with a literal 0
     * first, then the stored id, title and remark.
     */
    public static List<DataProblemType> getDataProblemType(Context context) {
        mDbHelper = DatabaseHelper.getInstance(context);
        mDb = mDbHelper.getReadableDatabase();
        String columns[] = {"id", "problemtitle", "remark"};
        List<DataProblemType> list = new ArrayList<DataProblemType>();
        Cursor cursor = mDb.query(ProblemTypeTable, columns, null, null, null, null, null);
        DataProblemType dataProblemType = null;
        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            String problemtitle = cursor.getString(cursor.getColumnIndex("problemtitle"));
            String remark = cursor.getString(cursor.getColumnIndex("remark"));
            // The stored id goes in the second position. The leading 0 is a constant, identical
            // for every item in the list.
            dataProblemType = new DataProblemType(0, id, problemtitle, remark);
            list.add(dataProblemType);
        }
        cursor.close();
        return list;
    }


    /**
     * Deletes all problem types.
     */
    public static void deleteProblemType(Context context) {
        mDbHelper = DatabaseHelper.getInstance(context);
        mDb = mDbHelper.getWritableDatabase();
        mDb.delete(ProblemTypeTable, null, null);
    }

    /**
     * Records one problem-parcel scan: the problem id, message and remark, plus the common
     * scanner, site and time fields.
     */
    public static void insertWenTiJian(Context context, DataWenTiJian dataWenTiJian) {
        mDbHelper = DatabaseHelper.getInstance(context);
        mDb = mDbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("ordernumber", dataWenTiJian.getOrdernumber());
        values.put("scanuserid", dataWenTiJian.getScanuserid());
        values.put("scanusername", dataWenTiJian.getScanusername());
        values.put("scannetid", dataWenTiJian.getScannetid());
        values.put("scannetnumber", dataWenTiJian.getScannetnumber());
        values.put("scannetname", dataWenTiJian.getScannetname());
        values.put("scantime", dataWenTiJian.getScantime());
        values.put("problemmsg", dataWenTiJian.getProblemmsg());
        values.put("problemid", dataWenTiJian.getProblemid());
        values.put("problemremark", dataWenTiJian.getProblemremark());
        mDb.insert(WenTiJianTable, null, values);
    }

    /**
     * Loads a problem-parcel scan by increaseid, or returns null. The problemid column is read as
     * an int and the message and remark as strings.
     */
    public static DataWenTiJian getDataWenTiJianById(Context context, int id) {
        mDbHelper = DatabaseHelper.getInstance(context);
        mDb = mDbHelper.getReadableDatabase();
        String columns[] = {"ordernumber", "scanuserid", "scanusername", "scannetid", "scannetnumber", "scannetname",
                "scantime", "problemmsg", "problemid", "problemremark"};
        Cursor cursor = mDb.query(WenTiJianTable, columns, " increaseid=? ", new String[]{id + ""}, null, null, null);
        DataWenTiJian dataWenTiJian = null;
        if (cursor.moveToNext()) {
            String ordernumber = cursor.getString(cursor.getColumnIndex("ordernumber"));
            int scanuserid = cursor.getInt(cursor.getColumnIndex("scanuserid"));
            String scanusername = cursor.getString(cursor.getColumnIndex("scanusername"));
            int scannetid = cursor.getInt(cursor.getColumnIndex("scannetid"));
            String scannetnumber = cursor.getString(cursor.getColumnIndex("scannetnumber"));
            String scannetname = cursor.getString(cursor.getColumnIndex("scannetname"));
            String scantime = cursor.getString(cursor.getColumnIndex("scantime"));
            int problemid = cursor.getInt(cursor.getColumnIndex("problemid"));
            String problemmsg = cursor.getString(cursor.getColumnIndex("problemmsg"));
            String problemremark = cursor.getString(cursor.getColumnIndex("problemremark"));
            dataWenTiJian = new DataWenTiJian(id, ordernumber, scanuserid, scanusername, scannetid,
                    scannetnumber, scannetname, scantime, problemmsg, problemid, problemremark);
        }
        cursor.close();
        return dataWenTiJian;
    }

    /**
     * Largest increaseid among problem-parcel rows for this order number; 0 when none exists.
     */
    public static int getDataWenTiJianIDByordernumber(Context context, String ordernumber) {
        mDbHelper = DatabaseHelper.getInstance(context);
        mDb = mDbHelper.getReadableDatabase();
        String columns[] = {"increaseid"};
        Cursor cursor = mDb.query(WenTiJianTable, columns, " ordernumber=? ", new String[]{ordernumber + ""}, null, null,
                "increaseid desc");
        int id = 0;
        if (cursor.moveToNext()) {
            id = cursor.getInt(cursor.getColumnIndex("increaseid"));
        }
        cursor.close();
        return id;
    }

    /**
     * Stores one plate entry with id, number and carnum.
     */
    public static void insertChePaiHao(Context context, DataChePaiHao chePaiHao) {
        mDbHelper = DatabaseHelper.getInstance(context);
        mDb = mDbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("id", chePaiHao.getId());
        values.put("number", chePaiHao.getNumber());
        values.put("carnum", chePaiHao.getCarnum());
        mDb.insert(ChePaiHaoTable, null, values);
    }

    /**
     * Returns all plate entries. Each is made with the no-argument constructor and filled by
     * setters, so a new column only needs a read and a setter call, with no constructor change.
     */
    public static List<DataChePaiHao> getDataChePaiHao(Context context) {
        mDbHelper = DatabaseHelper.getInstance(context);
        mDb = mDbHelper.getReadableDatabase();
        String columns[] = {"id", "number", "carnum"};
        List<DataChePaiHao> list = new ArrayList<DataChePaiHao>();
        Cursor cursor = mDb.query(ChePaiHaoTable, columns, null, null, null, null, null);
        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            String number = cursor.getString(cursor.getColumnIndex("number"));
            String carnum = cursor.getString(cursor.getColumnIndex("carnum"));
            DataChePaiHao dataChePaiHao = new DataChePaiHao();
            dataChePaiHao.setCarnum(carnum);
            dataChePaiHao.setNumber(number);
            dataChePaiHao.setId(id);
            list.add(dataChePaiHao);
        }
        cursor.close();
        return list;
    }

    /**
     * Empties the plate table.
     */
    public static void deleteChePaiHao(Context context) {
        mDbHelper = DatabaseHelper.getInstance(context);
        mDb = mDbHelper.getWritableDatabase();
        mDb.delete(ChePaiHaoTable, null, null);
    }

    /**
     * Records one vehicle-loading scan: car number, plate and id, the next station, the order
     * number and the scanner fields.
     */
    public static void insertDataZhuangChe(Context context, DataZhuangChe dataZhuangChe) {
        mDbHelper = DatabaseHelper.getInstance(context);
        mDb = mDbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("carnumber", dataZhuangChe.getCarnumber());
        values.put("carplate", dataZhuangChe.getCarplate());
        values.put("carid", dataZhuangChe.getCarid());
        values.put("nextstation", dataZhuangChe.getNextstation());
        values.put("nextstationid", dataZhuangChe.getNextstationid());
        values.put("ordernumber", dataZhuangChe.getOrdernumber());
        values.put("scanuserid", dataZhuangChe.getScanuserid());
        values.put("scanusername", dataZhuangChe.getScanusername());
        values.put("scannetid", dataZhuangChe.getScannetid());
        values.put("scannetnumber", dataZhuangChe.getScannetnumber());
        values.put("scannetname", dataZhuangChe.getScannetname());
        values.put("scantime", dataZhuangChe.getScantime());
        mDb.insert(ZhuangCheTable, null, values);
    }

    /**
     * Newest vehicle-loading row for an order number, or 0.
     */
    public static int getDataZhuangCheIDByordernumber(Context context, String ordernumber) {
        mDbHelper = DatabaseHelper.getInstance(context);
        mDb = mDbHelper.getReadableDatabase();
        String columns[] = {"increaseid"};
        Cursor cursor = mDb.query(ZhuangCheTable, columns, " ordernumber=? ", new String[]{ordernumber + ""}, null, null,
                "increaseid desc");
        int id = 0;
        if (cursor.moveToNext()) {
            id = cursor.getInt(cursor.getColumnIndex("increaseid"));
        }
        cursor.close();
        return id;
    }

    /**
     * Loads a vehicle-loading scan by increaseid, or returns null.
     */
    public static DataZhuangChe getDataZhuangCheById(Context context, int id) {
        mDbHelper = DatabaseHelper.getInstance(context);
        mDb = mDbHelper.getReadableDatabase();
        String columns[] = {"ordernumber", "scanuserid", "scanusername", "scannetid", "scannetnumber",
                "scannetname", "scantime", "carnumber", "carplate", "carid", "nextstation", "nextstationid"};
        Cursor cursor = mDb.query(ZhuangCheTable, columns, " increaseid=? ", new String[]{id + ""}, null, null, null);
        DataZhuangChe dataZhuangChe = null;
        if (cursor.moveToNext()) {
            String ordernumber = cursor.getString(cursor.getColumnIndex("ordernumber"));
            int scanuserid = cursor.getInt(cursor.getColumnIndex("scanuserid"));
            String scanusername = cursor.getString(cursor.getColumnIndex("scanusername"));
            int scannetid = cursor.getInt(cursor.getColumnIndex("scannetid"));
            String scannetnumber = cursor.getString(cursor.getColumnIndex("scannetnumber"));
            String scannetname = cursor.getString(cursor.getColumnIndex("scannetname"));
            String scantime = cursor.getString(cursor.getColumnIndex("scantime"));

            String carnumber = cursor.getString(cursor.getColumnIndex("carnumber"));
            String carplate = cursor.getString(cursor.getColumnIndex("carplate"));
            int carid = cursor.getInt(cursor.getColumnIndex("carid"));
            String nextstation = cursor.getString(cursor.getColumnIndex("nextstation"));
            int nextstationid = cursor.getInt(cursor.getColumnIndex("nextstationid"));

            // A literal 0 is the first constructor argument. The id used in the query is not
            // passed to the object, so a caller that needs it must keep its own copy.
            dataZhuangChe = new DataZhuangChe(0, ordernumber, scanuserid, scanusername,
                    scannetid, scannetnumber, scannetname, scantime, carnumber, carplate, carid,
                    nextstation, nextstationid);
        }
        cursor.close();
        return dataZhuangChe;
    }

    /**
     * Records one vehicle-unloading scan. It mirrors the loading table but stores the previous
     * stop (laststop and laststopid) instead of the next station.
     */
    public static void insertDataXieChe(Context context, DataXieChe dataXieChe) {
        mDbHelper = DatabaseHelper.getInstance(context);
        mDb = mDbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("carnumber", dataXieChe.getCarnumber());
        values.put("carplate", dataXieChe.getCarplate());
        values.put("carid", dataXieChe.getCarid());
        values.put("laststop", dataXieChe.getLaststop());
        values.put("laststopid", dataXieChe.getLaststopid());
        values.put("ordernumber", dataXieChe.getOrdernumber());
        values.put("scanuserid", dataXieChe.getScanuserid());
        values.put("scanusername", dataXieChe.getScanusername());
        values.put("scannetid", dataXieChe.getScannetid());
        values.put("scannetnumber", dataXieChe.getScannetnumber());
        values.put("scannetname", dataXieChe.getScannetname());
        values.put("scantime", dataXieChe.getScantime());
        mDb.insert(XieCheTable, null, values);
    }

    /**
     * Largest increaseid among unloading rows for this order number, or 0.
     */
    public static int getDataXieCheIDByordernumber(Context context, String ordernumber) {
        mDbHelper = DatabaseHelper.getInstance(context);
        mDb = mDbHelper.getReadableDatabase();
        String columns[] = {"increaseid"};
        Cursor cursor = mDb.query(XieCheTable, columns, " ordernumber=? ", new String[]{ordernumber + ""}, null, null,
                "increaseid desc");
        int id = 0;
        if (cursor.moveToNext()) {
            id = cursor.getInt(cursor.getColumnIndex("increaseid"));
        }
        cursor.close();
        return id;
    }

    /**
     * Reads an unloading scan by increaseid, or returns null. As with loading, the first
     * constructor argument is a literal 0 and not the id looked up.
     */
    public static DataXieChe getDataXieCheById(Context context, int id) {
        mDbHelper = DatabaseHelper.getInstance(context);
        mDb = mDbHelper.getReadableDatabase();
        String columns[] = {"ordernumber", "scanuserid", "scanusername", "scannetid", "scannetnumber",
                "scannetname", "scantime", "carnumber", "carplate", "carid", "laststop", "laststopid"};
        Cursor cursor = mDb.query(XieCheTable, columns, " increaseid=? ", new String[]{id + ""}, null, null, null);
        DataXieChe dataXieChe = null;
        if (cursor.moveToNext()) {
            String ordernumber = cursor.getString(cursor.getColumnIndex("ordernumber"));
            int scanuserid = cursor.getInt(cursor.getColumnIndex("scanuserid"));
            String scanusername = cursor.getString(cursor.getColumnIndex("scanusername"));
            int scannetid = cursor.getInt(cursor.getColumnIndex("scannetid"));
            String scannetnumber = cursor.getString(cursor.getColumnIndex("scannetnumber"));
            String scannetname = cursor.getString(cursor.getColumnIndex("scannetname"));
            String scantime = cursor.getString(cursor.getColumnIndex("scantime"));

            String carnumber = cursor.getString(cursor.getColumnIndex("carnumber"));
            String carplate = cursor.getString(cursor.getColumnIndex("carplate"));
            int carid = cursor.getInt(cursor.getColumnIndex("carid"));
            String laststop = cursor.getString(cursor.getColumnIndex("laststop"));
            int laststopid = cursor.getInt(cursor.getColumnIndex("laststopid"));

            dataXieChe = new DataXieChe(0, ordernumber, scanuserid, scanusername,
                    scannetid, scannetnumber, scannetname, scantime, carnumber, carplate, carid,
                    laststop, laststopid);
        }
        cursor.close();
        return dataXieChe;
    }

    /**
     * Records one vehicle departure. There is no order number column here: the car number is what
     * later finds the row.
     */
    public static void insertDataFaChe(Context context, DataFaChe dataFaChe) {
        mDbHelper = DatabaseHelper.getInstance(context);
        mDb = mDbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("carnumber", dataFaChe.getCarnumber());
        values.put("carplate", dataFaChe.getCarplate());
        values.put("carid", dataFaChe.getCarid());
        values.put("nextstation", dataFaChe.getNextstation());
        values.put("nextstationid", dataFaChe.getNextstationid());
        values.put("scanuserid", dataFaChe.getScanuserid());
        values.put("scanusername", dataFaChe.getScanusername());
        values.put("scannetid", dataFaChe.getScannetid());
        values.put("scannetnumber", dataFaChe.getScannetnumber());
        values.put("scannetname", dataFaChe.getScannetname());
        values.put("scantime", dataFaChe.getScantime());
        mDb.insert(FaCheTable, null, values);
    }

    /**
     * Keyed by car number, not order number. With departures 4 and 9 for the same car it returns
     * 9, and 0 if that car has none.
     */
    public static int getDataFaCheIDBycarnumber(Context context, String carnumber) {
        mDbHelper = DatabaseHelper.getInstance(context);
        mDb = mDbHelper.getReadableDatabase();
        String columns[] = {"increaseid"};
        Cursor cursor = mDb.query(FaCheTable, columns, " carnumber=? ", new String[]{carnumber + ""}, null, null,
                "increaseid desc");
        int id = 0;
        if (cursor.moveToNext()) {
            id = cursor.getInt(cursor.getColumnIndex("increaseid"));
        }
        cursor.close();
        return id;
    }

    /**
     * Loads a departure by increaseid, or returns null. The object is built with 0 in first
     * position, followed by the scanner and vehicle fields.
     */
    public static DataFaChe getDataFaCheById(Context context, int id) {
        mDbHelper = DatabaseHelper.getInstance(context);
        mDb = mDbHelper.getReadableDatabase();
        String columns[] = {"scanuserid", "scanusername", "scannetid", "scannetnumber",
                "scannetname", "scantime", "carnumber", "carplate", "carid", "nextstation", "nextstationid"};
        Cursor cursor = mDb.query(FaCheTable, columns, " increaseid=? ", new String[]{id + ""}, null, null, null);
        DataFaChe dataFaChe = null;
        if (cursor.moveToNext()) {
            int scanuserid = cursor.getInt(cursor.getColumnIndex("scanuserid"));
            String scanusername = cursor.getString(cursor.getColumnIndex("scanusername"));
            int scannetid = cursor.getInt(cursor.getColumnIndex("scannetid"));
            String scannetnumber = cursor.getString(cursor.getColumnIndex("scannetnumber"));
            String scannetname = cursor.getString(cursor.getColumnIndex("scannetname"));
            String scantime = cursor.getString(cursor.getColumnIndex("scantime"));

            String carnumber = cursor.getString(cursor.getColumnIndex("carnumber"));
            String carplate = cursor.getString(cursor.getColumnIndex("carplate"));
            int carid = cursor.getInt(cursor.getColumnIndex("carid"));
            String nextstation = cursor.getString(cursor.getColumnIndex("nextstation"));
            int nextstationid = cursor.getInt(cursor.getColumnIndex("nextstationid"));
            dataFaChe = new DataFaChe(0, scanuserid, scanusername, scannetid, scannetnumber, scannetname,
                    scantime, carnumber, carplate, carid, nextstation, nextstationid);
        }
        cursor.close();
        return dataFaChe;
    }

    /**
     * Records one vehicle arrival, keyed later by car number and storing the previous stop, with
     * no order number column.
     */
    public static void insertDataDaoChe(Context context, DataDaoChe dataDaoChe) {
        mDbHelper = DatabaseHelper.getInstance(context);
        mDb = mDbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("carnumber", dataDaoChe.getCarnumber());
        values.put("carplate", dataDaoChe.getCarplate());
        values.put("carid", dataDaoChe.getCarid());
        values.put("laststop", dataDaoChe.getLaststop());
        values.put("laststopid", dataDaoChe.getLaststopid());
        values.put("scanuserid", dataDaoChe.getScanuserid());
        values.put("scanusername", dataDaoChe.getScanusername());
        values.put("scannetid", dataDaoChe.getScannetid());
        values.put("scannetnumber", dataDaoChe.getScannetnumber());
        values.put("scannetname", dataDaoChe.getScannetname());
        values.put("scantime", dataDaoChe.getScantime());
        mDb.insert(DaoCheTable, null, values);
    }

    /**
     * Newest arrival row for a car number, by descending increaseid; 0 when the car has no
     * arrival.
     */
    public static int getDataDaoCheIDBycarnumber(Context context, String carnumber) {
        mDbHelper = DatabaseHelper.getInstance(context);
        mDb = mDbHelper.getReadableDatabase();
        String columns[] = {"increaseid"};
        Cursor cursor = mDb.query(DaoCheTable, columns, " carnumber=? ", new String[]{carnumber + ""}, null, null,
                "increaseid desc");
        int id = 0;
        if (cursor.moveToNext()) {
            id = cursor.getInt(cursor.getColumnIndex("increaseid"));
        }
        cursor.close();
        return id;
    }

    /**
     * Reads a vehicle arrival by increaseid, or returns null. The constructor receives 0 first,
     * then the scanner, vehicle and last-stop fields.
     */
    public static DataDaoChe getDataDaoCheById(Context context, int id) {
        mDbHelper = DatabaseHelper.getInstance(context);
        mDb = mDbHelper.getReadableDatabase();
        String columns[] = {"scanuserid", "scanusername", "scannetid", "scannetnumber",
                "scannetname", "scantime", "carnumber", "carplate", "carid", "laststop", "laststopid"};
        Cursor cursor = mDb.query(DaoCheTable, columns, " increaseid=? ", new String[]{id + ""}, null, null, null);
        DataDaoChe dataDaoChe = null;
        if (cursor.moveToNext()) {
            int scanuserid = cursor.getInt(cursor.getColumnIndex("scanuserid"));
            String scanusername = cursor.getString(cursor.getColumnIndex("scanusername"));
            int scannetid = cursor.getInt(cursor.getColumnIndex("scannetid"));
            String scannetnumber = cursor.getString(cursor.getColumnIndex("scannetnumber"));
            String scannetname = cursor.getString(cursor.getColumnIndex("scannetname"));
            String scantime = cursor.getString(cursor.getColumnIndex("scantime"));

            String carnumber = cursor.getString(cursor.getColumnIndex("carnumber"));
            String carplate = cursor.getString(cursor.getColumnIndex("carplate"));
            int carid = cursor.getInt(cursor.getColumnIndex("carid"));
            String laststop = cursor.getString(cursor.getColumnIndex("laststop"));
            int laststopid = cursor.getInt(cursor.getColumnIndex("laststopid"));

            dataDaoChe = new DataDaoChe(0, scanuserid, scanusername, scannetid, scannetnumber,
                    scannetname, scantime, carnumber, carplate, carid, laststop, laststopid);
        }
        cursor.close();
        return dataDaoChe;
    }

    /**
     * Stores one pickup handover with order number, next station and the scanner and site fields.
     */
    public static void insertDataShouJianJiaoDan(Context context, DataShouJianJiaoDan dataShouJianJiaoDan) {
        mDbHelper = DatabaseHelper.getInstance(context);
        mDb = mDbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("ordernumber", dataShouJianJiaoDan.getOrdernumber());
        values.put("nextstation", dataShouJianJiaoDan.getNextstation());
        values.put("nextstationid", dataShouJianJiaoDan.getNextstationid());
        values.put("scanuserid", dataShouJianJiaoDan.getScanuserid());
        values.put("scanusername", dataShouJianJiaoDan.getScanusername());
        values.put("scannetid", dataShouJianJiaoDan.getScannetid());
        values.put("scannetnumber", dataShouJianJiaoDan.getScannetnumber());
        values.put("scannetname", dataShouJianJiaoDan.getScannetname());
        values.put("scantime", dataShouJianJiaoDan.getScantime());
        mDb.insert(ShouJianJiaoDanTable, null, values);
    }

    /**
     * Largest increaseid among pickup handover rows for this order number, or 0.
     */
    public static int getDataShouJianJiaoDanIDByordernumber(Context context, String ordernumber) {
        mDbHelper = DatabaseHelper.getInstance(context);
        mDb = mDbHelper.getReadableDatabase();
        String columns[] = {"increaseid"};
        Cursor cursor = mDb.query(ShouJianJiaoDanTable, columns, " ordernumber=? ", new String[]{ordernumber + ""}, null, null,
                "increaseid desc");
        int id = 0;
        if (cursor.moveToNext()) {
            id = cursor.getInt(cursor.getColumnIndex("increaseid"));
        }
        cursor.close();
        return id;
    }

    /**
     * Loads a pickup handover by increaseid, or returns null. Note the constructor order: order
     * number right after the leading 0, next station last.
     */
    public static DataShouJianJiaoDan getDataShouJianJiaoDanById(Context context, int id) {
        mDbHelper = DatabaseHelper.getInstance(context);
        mDb = mDbHelper.getReadableDatabase();
        String columns[] = {"scanuserid", "scanusername", "scannetid", "scannetnumber",
                "scannetname", "scantime", "ordernumber", "nextstation", "nextstationid"};
        Cursor cursor = mDb.query(ShouJianJiaoDanTable, columns, " increaseid=? ", new String[]{id + ""}, null, null, null);
        DataShouJianJiaoDan dataShouJianJiaoDan = null;
        if (cursor.moveToNext()) {
            int scanuserid = cursor.getInt(cursor.getColumnIndex("scanuserid"));
            String scanusername = cursor.getString(cursor.getColumnIndex("scanusername"));
            int scannetid = cursor.getInt(cursor.getColumnIndex("scannetid"));
            String scannetnumber = cursor.getString(cursor.getColumnIndex("scannetnumber"));
            String scannetname = cursor.getString(cursor.getColumnIndex("scannetname"));
            String scantime = cursor.getString(cursor.getColumnIndex("scantime"));
            String ordernumber = cursor.getString(cursor.getColumnIndex("ordernumber"));
            String nextstation = cursor.getString(cursor.getColumnIndex("nextstation"));
            int nextstationid = cursor.getInt(cursor.getColumnIndex("nextstationid"));
            dataShouJianJiaoDan = new DataShouJianJiaoDan(0, ordernumber, scanuserid, scanusername, scannetid, scannetnumber,
                    scannetname, scantime, nextstation, nextstationid);
        }
        cursor.close();
        return dataShouJianJiaoDan;
    }

    /**
     * Stores one delivery handover with order number, dispatcher name and id, and the scanner and
     * site fields.
     */
    public static void insertDataPaiJianJiaoDan(Context context, DataPaiJianJiaoDan dataPaiJianJiaoDan) {
        mDbHelper = DatabaseHelper.getInstance(context);
        mDb = mDbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("ordernumber", dataPaiJianJiaoDan.getOrdernumber());
        values.put("dispatchname", dataPaiJianJiaoDan.getDispatchname());
        values.put("dispatchid", dataPaiJianJiaoDan.getDispatchid());
        values.put("scanuserid", dataPaiJianJiaoDan.getScanuserid());
        values.put("scanusername", dataPaiJianJiaoDan.getScanusername());
        values.put("scannetid", dataPaiJianJiaoDan.getScannetid());
        values.put("scannetnumber", dataPaiJianJiaoDan.getScannetnumber());
        values.put("scannetname", dataPaiJianJiaoDan.getScannetname());
        values.put("scantime", dataPaiJianJiaoDan.getScantime());
        mDb.insert(PaiJianJiaoDanTable, null, values);
    }

    /**
     * Newest delivery handover for an order number; 0 when none exists.
     */
    public static int getDataPaiJianJiaoDanIDByordernumber(Context context, String ordernumber) {
        mDbHelper = DatabaseHelper.getInstance(context);
        mDb = mDbHelper.getReadableDatabase();
        String columns[] = {"increaseid"};
        Cursor cursor = mDb.query(PaiJianJiaoDanTable, columns, " ordernumber=? ", new String[]{ordernumber + ""}, null, null,
                "increaseid desc");
        int id = 0;
        if (cursor.moveToNext()) {
            id = cursor.getInt(cursor.getColumnIndex("increaseid"));
        }
        cursor.close();
        return id;
    }

    /**
     * Reads a delivery handover by increaseid, or returns null. The dispatcher name and id are the
     * last two constructor arguments.
     */
    public static DataPaiJianJiaoDan getDataPaiJianJiaoDanById(Context context, int id) {
        mDbHelper = DatabaseHelper.getInstance(context);
        mDb = mDbHelper.getReadableDatabase();
        String columns[] = {"scanuserid", "scanusername", "scannetid", "scannetnumber",
                "scannetname", "scantime", "ordernumber", "dispatchname", "dispatchid"};
        Cursor cursor = mDb.query(PaiJianJiaoDanTable, columns, " increaseid=? ", new String[]{id + ""}, null, null, null);
        DataPaiJianJiaoDan dataPaiJianJiaoDan = null;
        if (cursor.moveToNext()) {
            int scanuserid = cursor.getInt(cursor.getColumnIndex("scanuserid"));
            String scanusername = cursor.getString(cursor.getColumnIndex("scanusername"));
            int scannetid = cursor.getInt(cursor.getColumnIndex("scannetid"));
            String scannetnumber = cursor.getString(cursor.getColumnIndex("scannetnumber"));
            String scannetname = cursor.getString(cursor.getColumnIndex("scannetname"));
            String scantime = cursor.getString(cursor.getColumnIndex("scantime"));
            String ordernumber = cursor.getString(cursor.getColumnIndex("ordernumber"));
            String dispatchname = cursor.getString(cursor.getColumnIndex("dispatchname"));
            int dispatchid = cursor.getInt(cursor.getColumnIndex("dispatchid"));
            dataPaiJianJiaoDan = new DataPaiJianJiaoDan(0, ordernumber, scanuserid, scanusername, scannetid, scannetnumber,
                    scannetname, scantime, dispatchname, dispatchid);
        }
        cursor.close();
        return dataPaiJianJiaoDan;
    }


    /**
     * Stores signing image references under the caller's id: one url column and three image
     * columns.
     */
    public static void insertQianShouPic(Context context, DataQianShouPic dataQianShouPic) {
        mDbHelper = DatabaseHelper.getInstance(context);
        mDb = mDbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("id", dataQianShouPic.getId());
        values.put("singimgurl", dataQianShouPic.getSingimgurl());
        values.put("singimg1", dataQianShouPic.getSingimg1());
        values.put("singimg2", dataQianShouPic.getSingimg2());
        values.put("singimg3", dataQianShouPic.getSingimg3());
        mDb.insert(QianShouPICTable, null, values);
    }

    /**
     * Looks up images by the id column, not increaseid. It never returns null: when no row
     * matches, the caller gets an object holding the id and four empty strings.
     */
    public static DataQianShouPic getDataQianShouPicById(Context context, int id) {
        mDbHelper = DatabaseHelper.getInstance(context);
        mDb = mDbHelper.getReadableDatabase();
        // The default object is built before the query, so the result is already set when the
        // cursor is empty. A found row only replaces the four image fields through setters.
        DataQianShouPic dataQianShouPic = new DataQianShouPic(id, "", "", "", "");
        String columns[] = {"singimgurl", "singimg1", "singimg2", "singimg3"};
        Cursor cursor = mDb.query(QianShouPICTable, columns, " id=? ", new String[]{id + ""}, null, null, null);
        if (cursor.moveToNext()) {
            String singimgurl = cursor.getString(cursor.getColumnIndex("singimgurl"));
            String singimg1 = cursor.getString(cursor.getColumnIndex("singimg1"));
            String singimg2 = cursor.getString(cursor.getColumnIndex("singimg2"));
            String singimg3 = cursor.getString(cursor.getColumnIndex("singimg3"));
            dataQianShouPic.setSingimg1(singimg1);
            dataQianShouPic.setSingimg2(singimg2);
            dataQianShouPic.setSingimg3(singimg3);
            dataQianShouPic.setSingimgurl(singimgurl);
        }
        cursor.close();
        return dataQianShouPic;
    }

    /**
     * 班次表
     */
    public static void insertDataShift(Context context, DataShift dataShift) {
        // Adds one shift with id, name, remark, companynum and thedate, as given by the caller.
        mDbHelper = DatabaseHelper.getInstance(context);
        mDb = mDbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("id", dataShift.getId());
        values.put("name", dataShift.getName());
        values.put("remark", dataShift.getRemark());
        values.put("companynum", dataShift.getCompanynum());
        values.put("thedate", dataShift.getThedate());
        mDb.insert(ScanShiftTable, null, values);
    }

    /**
     * Returns all shifts. Each is built with the no-argument constructor and filled by five
     * setters.
     */
    public static List<DataShift> getDataShift(Context context) {
        mDbHelper = DatabaseHelper.getInstance(context);
        mDb = mDbHelper.getReadableDatabase();
        String columns[] = {"id", "name", "remark", "companynum", "thedate"};
        List<DataShift> list = new ArrayList<DataShift>();
        Cursor cursor = mDb.query(ScanShiftTable, columns, null, null, null, null, null);
        DataShift dataShift;
        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            String name = cursor.getString(cursor.getColumnIndex("name"));
            String remark = cursor.getString(cursor.getColumnIndex("remark"));
            String companynum = cursor.getString(cursor.getColumnIndex("companynum"));
            String thedate = cursor.getString(cursor.getColumnIndex("thedate"));
            dataShift = new DataShift();
            dataShift.setId(id);
            dataShift.setName(name);
            dataShift.setRemark(remark);
            dataShift.setCompanynum(companynum);
            dataShift.setThedate(thedate);
            list.add(dataShift);
        }
        cursor.close();
        return list;
    }

    /**
     * Deletes every shift row.
     */
    public static void deleteDataShift(Context context) {
        mDbHelper = DatabaseHelper.getInstance(context);
        mDb = mDbHelper.getWritableDatabase();
        mDb.delete(ScanShiftTable, null, null);
    }

    /**
     * 发车、到车数据
     */
    public static void insertDataFaDaochenewdata(Context context, DataFaDaochenewdata dataFaDaochenewdata) {
        // Stores a departure or arrival detail with id, type, shift, destination and weight. The
        // same id may appear under different types, which is why the reader filters on both.
        mDbHelper = DatabaseHelper.getInstance(context);
        mDb = mDbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("id", dataFaDaochenewdata.getId());
        values.put("type", dataFaDaochenewdata.getType());
        values.put("shift", dataFaDaochenewdata.getShift());
        values.put("destid", dataFaDaochenewdata.getDestid());
        values.put("dest", dataFaDaochenewdata.getDest());
        values.put("expressweight", dataFaDaochenewdata.getExpressweight());
        mDb.insert(FaDaochenewdataTable, null, values);
    }

    /**
     * Finds the detail row by both id and type and never returns null. With id 12 and type 2 it
     * binds "12" and "2". Without a match the defaults from the next line come back.
     */
    public static DataFaDaochenewdata getDataFaDaochenewdataByID(Context context, int id, int type) {
        mDbHelper = DatabaseHelper.getInstance(context);
        mDb = mDbHelper.getReadableDatabase();
        // The default holds the given id and type, empty strings for shift, destination and
        // weight, and 0 for the destination id. A found row overwrites those four fields through
        // setters.
        DataFaDaochenewdata dataFaDaochenewdata = new DataFaDaochenewdata(0L, id, type, "", 0, "", "");
        String columns[] = {"shift", "destid", "dest", "expressweight"};
        Cursor cursor = mDb.query(FaDaochenewdataTable, columns, " id=? and type=? ", new String[]{id + "", type + ""}, null, null, null);
        if (cursor.moveToNext()) {
            String shift = cursor.getString(cursor.getColumnIndex("shift"));
            int destid = cursor.getInt(cursor.getColumnIndex("destid"));
            String dest = cursor.getString(cursor.getColumnIndex("dest"));
            String expressweight = cursor.getString(cursor.getColumnIndex("expressweight"));
            dataFaDaochenewdata.setShift(shift);
            dataFaDaochenewdata.setDestid(destid);
            dataFaDaochenewdata.setDest(dest);
            dataFaDaochenewdata.setExpressweight(expressweight);
        }
        cursor.close();
        return dataFaDaochenewdata;
    }
}
