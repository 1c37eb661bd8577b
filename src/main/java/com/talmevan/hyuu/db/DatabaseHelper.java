/*
 * Sets up the app's local SQLite file "hyuu.db" at schema version 38. It holds lookup tables such
 * as netinfo, destination, goodstype, paytype and chepaihao, plus scan-record tables that mostly
 * carry an order number, the scanning user, the scanning net and a scan time. SQLiteOpenHelper
 * calls onCreate when the file does not exist yet and onUpgrade when the stored version is lower
 * than 38. Both run the same CREATE TABLE IF NOT EXISTS statements, so an older file gains any
 * missing tables while tables it already has keep their columns and rows. Callers share one helper
 * through getInstance. addcoltoqianshou is a separate in-place change to qianshou that uses
 * checkColumnExists2 to decide whether its ALTER statements still have to run.
 */
package com.talmevan.hyuu.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.widget.Toast;

import com.talmevan.hyuu.util.ContextUtil;

/**
 * Every table built here has the same surrogate key, increaseid INTEGER PRIMARY KEY AUTOINCREMENT,
 * so rows get a fresh rowid that is not reused after deletes. The ids sent by callers are kept in
 * separate plain columns such as id, wid or scanuserid, and these carry no uniqueness constraint,
 * so inserting the same record twice stores two rows.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * This is the file name passed to SQLiteOpenHelper. The file lives in the app's default
     * database directory, so changing the name starts a new empty database and leaves the old file
     * in place.
     */
    public static final String DATABASE_NAME = "hyuu.db";
    /**
     * SQLiteOpenHelper compares this number with the version stored in the file when the database
     * is opened. Raising it makes devices with an older file run onUpgrade once. Since onUpgrade
     * only creates missing tables, raising it is enough to add a new table but not to change the
     * columns of an existing one.
     */
    private static final int DATABASE_VERSION = 38;
    /**
     * Tag for the Log calls in this class. It is static so that checkColumnExists2 can use it.
     */
    static String TAG="DatabaseHelper";

    /**
     * The shared helper that getInstance creates lazily. It stays alive for the life of the
     * process once set.
     */
    private static DatabaseHelper mInstance;

    /**
     * The constructor is public, so code that uses it directly gets a separate helper over the
     * same file rather than the shared instance.
     */
    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * This method is synchronized, so two threads calling it at once can't each create a helper.
     * The Context given on the first call is the one the shared helper is built with, and contexts
     * passed on later calls are ignored. No database is opened here; SQLiteOpenHelper opens the
     * file on the first getWritableDatabase or getReadableDatabase call.
     */
    public static synchronized DatabaseHelper getInstance(Context c) {
        if (mInstance == null) mInstance = new DatabaseHelper(c);
        return mInstance;
    }

    /**
     * This runs only when the file is first created. SQLite treats varchar(500) as TEXT affinity
     * and does not enforce the length, and it treats int and BIGINT as INTEGER affinity. Many ids
     * and all weights and money amounts are stored as text. Sorting or summing them in SQL
     * therefore follows text rules unless the query casts them, so "10" sorts before "9".
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table IF NOT EXISTS netinfo ( increaseid INTEGER PRIMARY KEY AUTOINCREMENT,id  int, netcode   varchar(500) ,netname varchar(500) ) ");
        db.execSQL("create table IF NOT EXISTS destination ( increaseid INTEGER PRIMARY KEY AUTOINCREMENT,id  int, desnum   varchar(500) ,desname varchar(500) ) ");
        db.execSQL("create table IF NOT EXISTS goodstype ( increaseid INTEGER PRIMARY KEY AUTOINCREMENT,id  int, goodstitle   varchar(500)  ) ");
        db.execSQL("create table IF NOT EXISTS expresstype ( increaseid INTEGER PRIMARY KEY AUTOINCREMENT,id  int, expresstitle   varchar(500), remark   varchar(500)  ) ");

        // fajian, daojian, qianshou and later scan tables repeat the same block of scanning
        // columns: ordernumber, scanuserid, scanusername, scannetid, scannetnumber, scannetname
        // and scantime. A change to that block has to be made in every table and in onUpgrade.
        db.execSQL("create table IF NOT EXISTS fajian ( increaseid INTEGER PRIMARY KEY AUTOINCREMENT,ordernumber   varchar(500),scanuserid int, scanusername   varchar(500),scannetid int,scannetnumber varchar(500),scannetname varchar(500),nextstationid int,nextstation  varchar(500),destid int,dest varchar(500),expressweight varchar(500),scantime varchar(500)  ) ");
        // saveexpressdata is the only scan-type table here that keeps a numeric classify and type
        // instead of separate tables per kind. It stores the express number and an optime string
        // next to a dataid.
        db.execSQL("create table IF NOT EXISTS saveexpressdata ( increaseid INTEGER PRIMARY KEY AUTOINCREMENT,classify   int,scanuserid int,type int, expressno   varchar(500),optime varchar(500),dataid  int ) ");

        db.execSQL("create table IF NOT EXISTS daojian ( increaseid INTEGER PRIMARY KEY AUTOINCREMENT,ordernumber   varchar(500),scanuserid int, scanusername   varchar(500),scannetid int,scannetnumber varchar(500),scannetname varchar(500),laststopid int,laststop  varchar(500),expressweight  varchar(500),expresstypeid int,expresstype varchar(500),goodstypeid int,goodstype varchar(500),topiecemoney varchar(500),dueinmoney  varchar(500), destid int,dest varchar(500), scantime varchar(500)  ) ");
        db.execSQL("create table IF NOT EXISTS qianshou ( increaseid INTEGER PRIMARY KEY AUTOINCREMENT,ordernumber   varchar(500),scanuserid int, scanusername   varchar(500),scannetid int,scannetnumber varchar(500),scannetname varchar(500), signuser  varchar(500),   scantime varchar(500)  ) ");
        db.execSQL("create table IF NOT EXISTS paytype ( increaseid INTEGER PRIMARY KEY AUTOINCREMENT,id int, name   varchar(500), remark varchar(500),companynum varchar(500), thetime  varchar(500)   ) ");
        db.execSQL("create table IF NOT EXISTS dataworker ( increaseid INTEGER PRIMARY KEY AUTOINCREMENT,wid int, wname   varchar(500)  ) ");

        // In kehu3 the region ids are BIGINT, but in shoujian the matching countryid, proviceid,
        // cityid and countyid columns are varchar. A value copied from one table to the other
        // changes affinity, for example 310000 is stored as the integer here and as the text
        // "310000" there.
        db.execSQL("create table IF NOT EXISTS kehu3 ( increaseid INTEGER PRIMARY KEY AUTOINCREMENT,id int, fullname varchar(500),realname varchar(500),contacts varchar(500) ,tel varchar(500),countryid  BIGINT ,provinceid  BIGINT,cityid  BIGINT,areaid  BIGINT, country varchar(500), province varchar(500), city varchar(500), area varchar(500), address varchar(500) , phone varchar(500)  ) ");
        // This statement is built from three string literals joined with +. Each piece ends in a
        // comma, so the joined SQL stays valid. The third part repeats the name, phone and region
        // columns with a "1" suffix, giving a second party address on the same row. Adding a
        // column at a seam needs the comma kept.
        db.execSQL("create table IF NOT EXISTS shoujian ( increaseid INTEGER PRIMARY KEY AUTOINCREMENT,destid int, dest   varchar(500), expresstype   varchar(500),expresstypeid int, goodstype   varchar(500),goodstypeid int, expressweight   varchar(500),goodscount int, tpusername   varchar(500),tpuserid int, ordernumber   varchar(500), scanusername   varchar(500),scanuserid int, scannetnumber   varchar(500),scannetid int, scannetname   varchar(500),pickerid int, paytypename   varchar(500),paytypeid int, pickername   varchar(500),"+
                "goodsname varchar(500), dshk   varchar(500),num varchar(500), desname   varchar(500),desid int, weight   varchar(500),price  varchar(500), protectionprice   varchar(500),waybillnum  varchar(500), name   varchar(500),senduserid int, sendername   varchar(500),phone  varchar(500), countryid   varchar(500),countryname  varchar(500), proviceid   varchar(500),provicename  varchar(500), cityid   varchar(500),cityname  varchar(500), countyid   varchar(500),countyname  varchar(500), address   varchar(500),"+
                "name1  varchar(500), phone1   varchar(500),countryid1  varchar(500), countryname1   varchar(500),proviceid1  varchar(500), provicename1   varchar(500),cityid1  varchar(500), cityname1   varchar(500),countyid1  varchar(500), countyname1   varchar(500),address1  varchar(500)  ) ");
        db.execSQL("create table IF NOT EXISTS paijian ( increaseid INTEGER PRIMARY KEY AUTOINCREMENT,ordernumber   varchar(500),dispatchid int, dispatchname   varchar(500),scanuserid int,scanusername varchar(500),scannetid int, scannetnumber  varchar(500),   scannetname varchar(500)  ) ");
        // bdlocation keeps each time twice: timelong as an INTEGER-affinity number for ordering or
        // comparing, and timestr as text for display.
        db.execSQL("create table IF NOT EXISTS bdlocation ( increaseid INTEGER PRIMARY KEY AUTOINCREMENT,id   int ,netid int, longitude   varchar(500),latitude   varchar(500),timelong BIGINT,timestr varchar(500)  ) ");
        db.execSQL("create table IF NOT EXISTS carrier ( increaseid INTEGER PRIMARY KEY AUTOINCREMENT,id   int ,name   varchar(500), phone varchar(500),netname varchar(500),remark varchar(500),netnum   int,thetime  varchar(500), num varchar(500) ) ");
        db.execSQL("create table IF NOT EXISTS zhuangdai ( increaseid INTEGER PRIMARY KEY AUTOINCREMENT,bagNumber   varchar(500), expressweight varchar(500),ordernumber varchar(500),scanuserid   int,scanusername  varchar(500),scannetid  int, scannetnumber varchar(500),scannetname varchar(500),scantime varchar(500) ) ");
        db.execSQL("create table IF NOT EXISTS caidai ( increaseid INTEGER PRIMARY KEY AUTOINCREMENT,bagNumber   varchar(500), expressweight varchar(500),ordernumber varchar(500),scanuserid   int,scanusername  varchar(500),scannetid  int, scannetnumber varchar(500),scannetname varchar(500),scantime varchar(500) ) ");
        db.execSQL("create table IF NOT EXISTS zhuandaili ( increaseid INTEGER PRIMARY KEY AUTOINCREMENT,turnoutnumber   varchar(500), turnoutmoney varchar(500),turnoutname varchar(500),turnoutkd   varchar(500),expressweight  varchar(500),ordernumber varchar(500),scanuserid int,scanusername varchar(500), scannetid  int, scannetnumber varchar(500),scannetname varchar(500),scantime varchar(500) ) ");

        db.execSQL("create table IF NOT EXISTS problemtype ( increaseid INTEGER PRIMARY KEY AUTOINCREMENT,id   int, problemtitle varchar(500),remark varchar(500)  ) ");
        db.execSQL("create table IF NOT EXISTS wentijian ( increaseid INTEGER PRIMARY KEY AUTOINCREMENT,ordernumber varchar(500),scanuserid int,scanusername varchar(500),scannetid int, scannetnumber varchar(500),scannetname varchar(500),scantime varchar(500),problemmsg varchar(500),problemid int,problemremark varchar(500) ) ");

        db.execSQL("create table IF NOT EXISTS chepaihao ( increaseid INTEGER PRIMARY KEY AUTOINCREMENT,id  int , number varchar(500),carnum varchar(500)  ) ");

        db.execSQL("create table IF NOT EXISTS zhuangche ( increaseid INTEGER PRIMARY KEY AUTOINCREMENT,ordernumber   varchar(500), scanuserid int,scanusername varchar(500),scannetid   int,scannetnumber  varchar(500),scannetname varchar(500),scantime varchar(500), carnumber varchar(500),carplate varchar(500),carid int ,nextstation varchar(500),nextstationid int  ) ");
        db.execSQL("create table IF NOT EXISTS xieche ( increaseid INTEGER PRIMARY KEY AUTOINCREMENT,ordernumber   varchar(500), scanuserid int,scanusername varchar(500),scannetid   int,scannetnumber  varchar(500),scannetname varchar(500),scantime varchar(500), carnumber varchar(500),carplate varchar(500),carid int ,laststop varchar(500),laststopid int  ) ");
        // fache and daoche have no ordernumber column, so their rows describe a vehicle event for
        // a net rather than a single parcel. zhuangche and xieche carry the same vehicle columns
        // plus ordernumber.
        db.execSQL("create table IF NOT EXISTS fache ( increaseid INTEGER PRIMARY KEY AUTOINCREMENT,  scanuserid int,scanusername varchar(500),scannetid   int,scannetnumber  varchar(500),scannetname varchar(500),scantime varchar(500), carnumber varchar(500),carplate varchar(500),carid int ,nextstation varchar(500),nextstationid int  ) ");
        db.execSQL("create table IF NOT EXISTS daoche ( increaseid INTEGER PRIMARY KEY AUTOINCREMENT,  scanuserid int,scanusername varchar(500),scannetid   int,scannetnumber  varchar(500),scannetname varchar(500),scantime varchar(500), carnumber varchar(500),carplate varchar(500),carid int ,laststop varchar(500),laststopid int  ) ");

        db.execSQL("create table IF NOT EXISTS shoujianjiaodan ( increaseid INTEGER PRIMARY KEY AUTOINCREMENT,ordernumber  varchar(500), scanuserid int,scanusername varchar(500),scannetid   int,scannetnumber  varchar(500),scannetname varchar(500),scantime varchar(500), nextstation varchar(500),nextstationid int  ) ");
        db.execSQL("create table IF NOT EXISTS paijianjiaodan ( increaseid INTEGER PRIMARY KEY AUTOINCREMENT,ordernumber  varchar(500), scanuserid int,scanusername varchar(500),scannetid   int,scannetnumber  varchar(500),scannetname varchar(500),scantime varchar(500),  dispatchname varchar(500),dispatchid int  ) ");
        // qianshoupic holds the same four image columns that addcoltoqianshou adds to qianshou.
        // This gives those image fields a table of their own keyed by id.
        db.execSQL("create table IF NOT EXISTS qianshoupic ( increaseid INTEGER PRIMARY KEY AUTOINCREMENT,id   int ,   singimgurl   varchar(500),singimg1 varchar(500),singimg2 varchar(500), singimg3  varchar(500)   ) ");
        db.execSQL("create table IF NOT EXISTS scanshift ( increaseid INTEGER PRIMARY KEY AUTOINCREMENT,id   int ,   name   varchar(500),remark varchar(500),companynum varchar(500), thedate  varchar(500)   ) ");
        // fadaochenewdata is the last table created. A new table added after it must also be added
        // to onUpgrade, or devices that already have a file will never get it.
        db.execSQL("create table IF NOT EXISTS fadaochenewdata ( increaseid INTEGER PRIMARY KEY AUTOINCREMENT,id   int , type int,  shift   varchar(500),destid int ,dest varchar(500), expressweight  varchar(500)   ) ");

    }

    /**
     * oldVersion and newVersion are not read, so an upgrade from any earlier version runs the same
     * statements. The statements are a copy of onCreate; kehu3 here differs only in whitespace.
     * Because every statement uses IF NOT EXISTS, existing tables and their data are left alone.
     * Tables whose column list changed in onCreate keep their old columns on upgraded devices.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("create table IF NOT EXISTS netinfo ( increaseid INTEGER PRIMARY KEY AUTOINCREMENT,id  int, netcode   varchar(500) ,netname varchar(500) ) ");
        db.execSQL("create table IF NOT EXISTS destination ( increaseid INTEGER PRIMARY KEY AUTOINCREMENT,id  int, desnum   varchar(500) ,desname varchar(500) ) ");
        db.execSQL("create table IF NOT EXISTS goodstype ( increaseid INTEGER PRIMARY KEY AUTOINCREMENT,id  int, goodstitle   varchar(500)  ) ");
        db.execSQL("create table IF NOT EXISTS expresstype ( increaseid INTEGER PRIMARY KEY AUTOINCREMENT,id  int, expresstitle   varchar(500), remark   varchar(500)  ) ");

        db.execSQL("create table IF NOT EXISTS fajian ( increaseid INTEGER PRIMARY KEY AUTOINCREMENT,ordernumber   varchar(500),scanuserid int, scanusername   varchar(500),scannetid int,scannetnumber varchar(500),scannetname varchar(500),nextstationid int,nextstation  varchar(500),destid int,dest varchar(500),expressweight varchar(500),scantime varchar(500)  ) ");
        db.execSQL("create table IF NOT EXISTS saveexpressdata ( increaseid INTEGER PRIMARY KEY AUTOINCREMENT,classify   int,scanuserid int,type int, expressno   varchar(500),optime varchar(500),dataid  int ) ");

        db.execSQL("create table IF NOT EXISTS daojian ( increaseid INTEGER PRIMARY KEY AUTOINCREMENT,ordernumber   varchar(500),scanuserid int, scanusername   varchar(500),scannetid int,scannetnumber varchar(500),scannetname varchar(500),laststopid int,laststop  varchar(500),expressweight  varchar(500),expresstypeid int,expresstype varchar(500),goodstypeid int,goodstype varchar(500),topiecemoney varchar(500),dueinmoney  varchar(500), destid int,dest varchar(500), scantime varchar(500)  ) ");
        db.execSQL("create table IF NOT EXISTS qianshou ( increaseid INTEGER PRIMARY KEY AUTOINCREMENT,ordernumber   varchar(500),scanuserid int, scanusername   varchar(500),scannetid int,scannetnumber varchar(500),scannetname varchar(500), signuser  varchar(500),   scantime varchar(500)  ) ");
        db.execSQL("create table IF NOT EXISTS paytype ( increaseid INTEGER PRIMARY KEY AUTOINCREMENT,id int, name   varchar(500), remark varchar(500),companynum varchar(500), thetime  varchar(500)   ) ");
        db.execSQL("create table IF NOT EXISTS dataworker ( increaseid INTEGER PRIMARY KEY AUTOINCREMENT,wid int, wname   varchar(500)  ) ");

        // The only difference from the kehu3 statement in onCreate is extra spaces. For an
        // existing kehu3 this line does nothing at all.
        db.execSQL("create table IF NOT EXISTS kehu3 ( increaseid INTEGER PRIMARY KEY AUTOINCREMENT,id int, fullname varchar(500),realname varchar(500),contacts varchar(500) ,tel varchar(500),countryid  BIGINT ,provinceid  BIGINT,cityid  BIGINT,areaid  BIGINT, country varchar(500), province varchar(500), city varchar(500), area varchar(500), address varchar(500)  , phone varchar(500)   ) ");
        db.execSQL("create table IF NOT EXISTS shoujian ( increaseid INTEGER PRIMARY KEY AUTOINCREMENT,destid int, dest   varchar(500), expresstype   varchar(500),expresstypeid int, goodstype   varchar(500),goodstypeid int, expressweight   varchar(500),goodscount int, tpusername   varchar(500),tpuserid int, ordernumber   varchar(500), scanusername   varchar(500),scanuserid int, scannetnumber   varchar(500),scannetid int, scannetname   varchar(500),pickerid int, paytypename   varchar(500),paytypeid int, pickername   varchar(500),"+
                "goodsname varchar(500), dshk   varchar(500),num varchar(500), desname   varchar(500),desid int, weight   varchar(500),price  varchar(500), protectionprice   varchar(500),waybillnum  varchar(500), name   varchar(500),senduserid int, sendername   varchar(500),phone  varchar(500), countryid   varchar(500),countryname  varchar(500), proviceid   varchar(500),provicename  varchar(500), cityid   varchar(500),cityname  varchar(500), countyid   varchar(500),countyname  varchar(500), address   varchar(500),"+
                "name1  varchar(500), phone1   varchar(500),countryid1  varchar(500), countryname1   varchar(500),proviceid1  varchar(500), provicename1   varchar(500),cityid1  varchar(500), cityname1   varchar(500),countyid1  varchar(500), countyname1   varchar(500),address1  varchar(500)  ) ");
        db.execSQL("create table IF NOT EXISTS paijian ( increaseid INTEGER PRIMARY KEY AUTOINCREMENT,ordernumber   varchar(500),dispatchid int, dispatchname   varchar(500),scanuserid int,scanusername varchar(500),scannetid int, scannetnumber  varchar(500),   scannetname varchar(500)  ) ");
        db.execSQL("create table IF NOT EXISTS bdlocation ( increaseid INTEGER PRIMARY KEY AUTOINCREMENT,id   int ,netid int, longitude   varchar(500),latitude   varchar(500),timelong BIGINT,timestr varchar(500)  ) ");
        db.execSQL("create table IF NOT EXISTS carrier ( increaseid INTEGER PRIMARY KEY AUTOINCREMENT,id   int ,name   varchar(500), phone varchar(500),netname varchar(500),remark varchar(500),netnum   int,thetime  varchar(500), num varchar(500) ) ");
        db.execSQL("create table IF NOT EXISTS zhuangdai ( increaseid INTEGER PRIMARY KEY AUTOINCREMENT,bagNumber   varchar(500), expressweight varchar(500),ordernumber varchar(500),scanuserid   int,scanusername  varchar(500),scannetid  int, scannetnumber varchar(500),scannetname varchar(500),scantime varchar(500) ) ");
        db.execSQL("create table IF NOT EXISTS caidai ( increaseid INTEGER PRIMARY KEY AUTOINCREMENT,bagNumber   varchar(500), expressweight varchar(500),ordernumber varchar(500),scanuserid   int,scanusername  varchar(500),scannetid  int, scannetnumber varchar(500),scannetname varchar(500),scantime varchar(500) ) ");
        db.execSQL("create table IF NOT EXISTS zhuandaili ( increaseid INTEGER PRIMARY KEY AUTOINCREMENT,turnoutnumber   varchar(500), turnoutmoney varchar(500),turnoutname varchar(500),turnoutkd   varchar(500),expressweight  varchar(500),ordernumber varchar(500),scanuserid int,scanusername varchar(500), scannetid  int, scannetnumber varchar(500),scannetname varchar(500),scantime varchar(500) ) ");

        db.execSQL("create table IF NOT EXISTS problemtype ( increaseid INTEGER PRIMARY KEY AUTOINCREMENT,id   int, problemtitle varchar(500),remark varchar(500)  ) ");
        db.execSQL("create table IF NOT EXISTS wentijian ( increaseid INTEGER PRIMARY KEY AUTOINCREMENT,ordernumber varchar(500),scanuserid int,scanusername varchar(500),scannetid int, scannetnumber varchar(500),scannetname varchar(500),scantime varchar(500),problemmsg varchar(500),problemid int,problemremark varchar(500) ) ");

        db.execSQL("create table IF NOT EXISTS chepaihao ( increaseid INTEGER PRIMARY KEY AUTOINCREMENT,id  int , number varchar(500),carnum varchar(500)  ) ");

        db.execSQL("create table IF NOT EXISTS zhuangche ( increaseid INTEGER PRIMARY KEY AUTOINCREMENT,ordernumber   varchar(500), scanuserid int,scanusername varchar(500),scannetid   int,scannetnumber  varchar(500),scannetname varchar(500),scantime varchar(500), carnumber varchar(500),carplate varchar(500),carid int ,nextstation varchar(500),nextstationid int  ) ");
        db.execSQL("create table IF NOT EXISTS xieche ( increaseid INTEGER PRIMARY KEY AUTOINCREMENT,ordernumber   varchar(500), scanuserid int,scanusername varchar(500),scannetid   int,scannetnumber  varchar(500),scannetname varchar(500),scantime varchar(500), carnumber varchar(500),carplate varchar(500),carid int ,laststop varchar(500),laststopid int  ) ");
        db.execSQL("create table IF NOT EXISTS fache ( increaseid INTEGER PRIMARY KEY AUTOINCREMENT,  scanuserid int,scanusername varchar(500),scannetid   int,scannetnumber  varchar(500),scannetname varchar(500),scantime varchar(500), carnumber varchar(500),carplate varchar(500),carid int ,nextstation varchar(500),nextstationid int  ) ");
        db.execSQL("create table IF NOT EXISTS daoche ( increaseid INTEGER PRIMARY KEY AUTOINCREMENT,  scanuserid int,scanusername varchar(500),scannetid   int,scannetnumber  varchar(500),scannetname varchar(500),scantime varchar(500), carnumber varchar(500),carplate varchar(500),carid int ,laststop varchar(500),laststopid int  ) ");

        db.execSQL("create table IF NOT EXISTS shoujianjiaodan ( increaseid INTEGER PRIMARY KEY AUTOINCREMENT,ordernumber  varchar(500), scanuserid int,scanusername varchar(500),scannetid   int,scannetnumber  varchar(500),scannetname varchar(500),scantime varchar(500),  nextstation varchar(500),nextstationid int  ) ");
        db.execSQL("create table IF NOT EXISTS paijianjiaodan ( increaseid INTEGER PRIMARY KEY AUTOINCREMENT,ordernumber  varchar(500), scanuserid int,scanusername varchar(500),scannetid   int,scannetnumber  varchar(500),scannetname varchar(500),scantime varchar(500),  dispatchname varchar(500),dispatchid int  ) ");
        db.execSQL("create table IF NOT EXISTS qianshoupic ( increaseid INTEGER PRIMARY KEY AUTOINCREMENT,id   int ,   singimgurl   varchar(500),singimg1 varchar(500),singimg2 varchar(500), singimg3  varchar(500)   ) ");
        db.execSQL("create table IF NOT EXISTS scanshift ( increaseid INTEGER PRIMARY KEY AUTOINCREMENT,id   int ,   name   varchar(500),remark varchar(500),companynum varchar(500), thedate  varchar(500)   ) ");
        db.execSQL("create table IF NOT EXISTS fadaochenewdata ( increaseid INTEGER PRIMARY KEY AUTOINCREMENT,id   int , type int,  shift   varchar(500),destid int ,dest varchar(500), expressweight  varchar(500)   ) ");

    }

    /**
     * This method is package-private and is not called from anywhere in this class. It shows
     * Toasts, so it needs a thread with a Looper, normally the main thread. It opens the database
     * through the shared instance rather than through this object. That matters when this helper
     * was built with the public constructor.
     */
    void addcoltoqianshou(){
        // A debug Toast that appears on every call, before the check runs.
        Toast.makeText(ContextUtil.getInstance(),"  addcoltoqianshou   ",Toast.LENGTH_SHORT).show();
        // getWritableDatabase may trigger onCreate or onUpgrade if the shared helper has not
        // opened the file yet. This means qianshou is created before it is inspected below.
        SQLiteDatabase sqliteDB= getInstance(ContextUtil.getInstance()).getWritableDatabase();
        // Only singimgurl is checked, so the four ALTER statements are treated as one unit. If
        // singimgurl is present, the other three are assumed to be present too. The check is a
        // text match against the stored CREATE statement, not a list of real columns.
        boolean colexist =checkColumnExists2(sqliteDB, "qianshou", "singimgurl");
        Toast.makeText(ContextUtil.getInstance(),"colexist  "+colexist,Toast.LENGTH_SHORT).show();
        // qianshou as created in onCreate does not contain singimgurl, so on a fresh file the
        // check returns false and the columns are added. SQLite rewrites the stored CREATE text
        // after ALTER TABLE ADD, so the next call finds singimgurl and skips this block.
        if( !colexist){
            // Each ADD appends a nullable column, so existing qianshou rows read null in all four
            // new fields. The four statements run one at a time with no transaction. If a later
            // one throws, the earlier columns stay in place.
            sqliteDB.execSQL("ALTER TABLE 'qianshou' ADD  'singimgurl' varchar(500) ");
            sqliteDB.execSQL("ALTER TABLE 'qianshou' ADD  'singimg1' varchar(500) ");
            sqliteDB.execSQL("ALTER TABLE 'qianshou' ADD  'singimg2' varchar(500) ");
            sqliteDB.execSQL("ALTER TABLE 'qianshou' ADD  'singimg3' varchar(500) ");

            // The same success message goes to a Toast and to the error log, so a run can be
            // confirmed with or without the screen.
            Toast.makeText(ContextUtil.getInstance(),"执行了新增字段sql",Toast.LENGTH_SHORT).show();
            Log.e(TAG,"执行了新增字段sql");
        }

    }

    // Looks for the column name inside the table's CREATE statement in sqlite_master
    private static boolean checkColumnExists2(SQLiteDatabase db, String tableName
            , String columnName) {
        // Stays false when the query finds nothing or throws, so callers can't tell "no such
        // column" apart from a failed lookup.
        boolean result = false ;
        Cursor cursor = null ;
        try{
            // The name must equal tableName exactly, while sql only has to contain columnName
            // anywhere. A search for "scanuser" in qianshou therefore matches "scanuserid", and a
            // column name that also occurs in the table name or in a type matches too. LIKE in
            // SQLite ignores ASCII case, and a "_" or "%" in columnName acts as a wildcard.
            cursor = db.rawQuery( "select * from sqlite_master where name = ? and sql like ?"
                    , new String[]{tableName , "%" + columnName + "%"} );
            // moveToFirst returns true only if there is at least one matching sqlite_master row.
            // The null test guards the cursor before use.
            result = null != cursor && cursor.moveToFirst() ;
        }catch (Exception e){
            Log.e(TAG,"checkColumnExists2..." + e.getMessage()) ;
        }finally{
            // The cursor is closed here even when rawQuery or moveToFirst throws, so no cursor is
            // left open on the shared connection.
            if(null != cursor && !cursor.isClosed()){
                cursor.close() ;
            }
        }

        // The result is true only when a matching row was found. It is false after an exception,
        // since the catch only logs.
        return result ;
    }

}
