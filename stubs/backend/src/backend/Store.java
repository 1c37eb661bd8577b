/*
 * Stand-in for the courier company's server: its data and operations. The seed comes from
 * stubs/backend/data.json; what the app writes (scans, registrations, tokens, issued numbers, pickup-order
 * changes) is kept in memory for the life of one server. Replies follow what the app's code reads.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

class Store {

	static class Reply {
		final String contentType;
		final byte[] body;

		Reply(String contentType, byte[] body) {
			this.contentType = contentType;
			this.body = body;
		}
	}

	/** Scan upload operation (last path segment) → tracking state code shown by the app. */
	private static final Map<String, Integer> STATES = new HashMap<>();

	static {
		STATES.put("receivingScan", 1);
		STATES.put("hairPiece", 2);
		STATES.put("toThePiece", 3);
		STATES.put("dispatchScan", 4);
		STATES.put("problemScan", 5);
		STATES.put("agentScan", 6);
		STATES.put("bagginScan", 7);
		STATES.put("bagdismantlingScan", 8);
		STATES.put("loadcarScan", 9);
		STATES.put("unloadCarScan", 10);
		STATES.put("startCarScan", 11);
		STATES.put("getToTheCarScan", 12);
		STATES.put("documentScan", 13);
		STATES.put("paiDocumentScan", 14);
		STATES.put("signIn", 15);
	}

	private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
	private final JsonObject data;
	private final Random random = new Random();

	private final List<JsonObject> scans = new ArrayList<>();
	private final Set<String> scanKeys = new HashSet<>();
	private int scanSeq;
	private final Set<String> issued = new HashSet<>();
	private final Map<String, String> telCodes = new HashMap<>();
	private final Map<Integer, String> tokens = new HashMap<>();

	Store(File dataFile) throws IOException {
		try (Reader r = new InputStreamReader(Files.newInputStream(dataFile.toPath()), StandardCharsets.UTF_8)) {
			data = JsonParser.parseReader(r).getAsJsonObject();
		}
	}

	// ---- routing ----

	Reply call(String rawPath, Map<String, String> p) throws IOException {
		String path = rawPath.replaceAll("/{2,}", "/");
		String last = path.substring(path.lastIndexOf('/') + 1);
		JsonObject version = data.getAsJsonObject("version");
		if (path.equals(URI.create(s(version, "downloadurl")).getPath())) {
			return apk(version);
		}
		if ((path.startsWith("/demo/bpi/") || path.startsWith("/apitest/bpi/")) && STATES.containsKey(last)) {
			return upload(last, p);
		}
		switch (path) {
			// G1
			case "/apptest/loginApp":
				return json(login(p));
			case "/apptest/mobile/upworkertoken":
				return json(upWorkerToken(p));
			case "/apptest/getTelCode":
				return json(getTelCode(p));
			case "/apptest/registByTel":
				return json(registByTel(p));
			// G3
			case "/apptest/mobile/queryAllByCompanyNum":
				return json(wrap("data", netList(p)));
			case "/apptest/destination/allDestination":
				return json(wrap("data", page(ofCompany("destinations", p.get("netNum")), p)));
			case "/apptest/goodsType/allGoodsType":
				return json(wrap("data", page(ofCompany("goodstypes", p.get("netNum")), p)));
			case "/apptest/expressType/allExpressType":
				return json(wrap("data", page(ofCompany("expresstypes", p.get("netNum")), p)));
			case "/apptest/mobile/queryAllPayType":
				return json(array(ofCompany("paytypes", p.get("netNum"))));
			case "/apptest/mobile/queryAllWorkerByNetId":
				return json(wrap("data", page(workerList(l(p.get("netId"))), p)));
			case "/apptest/mobile/queryAllUser":
				return json(wrap("data", page(where("customers", "netid", String.valueOf(l(p.get("netId")))), p)));
			case "/apptest/api/getCarrier":
				return json(array(page(carriers(l(p.get("netid"))), p)));
			case "/apptest/api/getProblemtype":
				return json(wrap("problemtype", ofCompany("problemtypes", p.get("netnum"))));
			case "/apptest/bpi/getLicensePate":
				return json(wrap("car", page(where("vehicles", "netnum", str(p.get("id"))), p)));
			case "/apptest/mobile/getShift":
				return json(wrap("data", page(ofCompany("shifts", p.get("netNum")), p)));
			// G4
			case "/app/allPosition/getAllCountry":
				return json(array(rows("countries")));
			case "/app/allPosition/queryProviceByCountry":
				return json(array(where("provinces", "countryId", str(p.get("countryId")))));
			case "/app/allPosition/queryCityByProviceId":
				return json(array(where("cities", "provinceId", str(p.get("provicrId")))));
			case "/app/allPosition/queryCountyByCityId":
				return json(array(where("counties", "cityId", str(p.get("cityId")))));
			// G5
			case "/svc/mobile/getOrderNum":
				return text(getOrderNum(p));
			case "/apptest/mobile/getDaiHao":
				return json(getDaiHao(p));
			case "/svc/api/getOffer":
				return json(getOffer(p));
			case "/svc/api/collection":
				return json(collection(p));
			// G7
			case "/apitest/bpi/getNetWorkScanningData":
				return json(statistics(p));
			// G8
			case "/apptest/api/getAppOrderRecord":
				return json(appOrderRecord(str(p.get("ordernumber"))));
			case "/demo/api/getOrderRecord":
				return json(orderRecord(str(p.get("ordernumber"))));
			case "/apptest/order/searchOrderByTel":
				return json(searchByTel(str(p.get("tel"))));
			// G9
			case "/apitest/api/getCollectorOrder":
				return json(collectorOrders(p));
			case "/apptest/netOrder/queryNetOrderByRobbingWid":
				return json(robbableOrders(p));
			case "/apptest/netOrder/robbing":
				return text(robbing(p));
			// G2: AppConfig.usercheckversionurl
			case "/apptest/mobile/checkVersion":
				JsonObject r = new JsonObject();
				for (String k : new String[]{"vercode", "downloadurl", "content", "state"}) {
					r.add(k, version.get(k));
				}
				return json(r);
			default:
				return null;
		}
	}

	// ---- G1 login, registration, push token ----

	private JsonObject login(Map<String, String> p) {
		JsonObject r = new JsonObject();
		JsonObject w = worker(str(p.get("account")));
		if (w == null || !s(w, "wpassword").equals(str(p.get("pwd")))) {
			r.addProperty("code", 0);
			r.addProperty("msg", "账号或密码错误");
			return r;
		}
		JsonObject net = byId("networks", l(w, "netid"));
		if (!w.get("canlogin").getAsBoolean() || net == null) {
			r.addProperty("code", 2);
			r.addProperty("msg", "该账号不允许登录");
			return r;
		}
		boolean warn = l(net, "isqiy") == 1 && d(net, "currentmoney") <= d(net, "vigilancemoney");
		r.addProperty("code", warn ? 3 : 1);
		r.addProperty("hqname", s(company(net), "hqname"));
		JsonObject login = new JsonObject();
		login.addProperty("id", l(w, "id"));
		login.addProperty("username", s(w, "username"));
		login.addProperty("wpassword", s(w, "wpassword"));
		r.add("workerlogin", login);
		JsonObject worker = new JsonObject();
		worker.addProperty("wid", l(w, "id"));
		worker.addProperty("wnum", s(w, "wnum"));
		worker.addProperty("wname", s(w, "wname"));
		worker.addProperty("netid", l(net, "id"));
		worker.addProperty("netnum", s(net, "netnum"));
		worker.addProperty("netname", s(net, "netname"));
		r.add("worker", worker);
		JsonObject network = new JsonObject();
		for (String k : new String[]{"id", "netnum", "netcode", "netname", "isqiy", "currentmoney", "vigilancemoney", "closemoney"}) {
			network.add(k, net.get(k));
		}
		r.add("network", network);
		return r;
	}

	private JsonObject upWorkerToken(Map<String, String> p) {
		JsonObject r = new JsonObject();
		JsonObject w = byId("workers", l(p.get("workerId")));
		String token = str(p.get("workertoken"));
		if (w == null || token.isEmpty()) {
			r.addProperty("code", 0);
			return r;
		}
		tokens.put((int) l(w, "id"), token);
		r.addProperty("code", 1);
		return r;
	}

	private JsonObject getTelCode(Map<String, String> p) {
		JsonObject r = new JsonObject();
		String tel = str(p.get("tel")).trim();
		if (!tel.matches("1\\d{10}")) {
			r.addProperty("code", "FAIL");
			r.addProperty("msg", "手机号码不正确");
			return r;
		}
		String code = String.format("%06d", random.nextInt(1000000));
		telCodes.put(tel, code);
		r.addProperty("code", "OK");
		r.addProperty("vercode", code);
		return r;
	}

	private JsonObject registByTel(Map<String, String> p) {
		JsonObject r = new JsonObject();
		String tel = str(p.get("tel")).trim();
		String nickname = str(p.get("nickname")).trim();
		String pwd = str(p.get("pwd"));
		if (worker(tel) != null) {
			r.addProperty("code", 3);
			return r;
		}
		// the app checks the code itself and does not send it; the server only registers a phone it sent a code to
		if (tel.isEmpty() || nickname.isEmpty() || pwd.isEmpty() || !telCodes.containsKey(tel)) {
			r.addProperty("code", 0);
			return r;
		}
		telCodes.remove(tel);
		long id = 0;
		for (JsonObject w : rows("workers")) {
			id = Math.max(id, l(w, "id"));
		}
		JsonObject w = new JsonObject();
		w.addProperty("id", id + 1);
		w.addProperty("username", tel);
		w.addProperty("wpassword", pwd);
		// login needs the worker's network, so a new account joins the network data.json names for registrations
		w.addProperty("canlogin", true);
		w.addProperty("wnum", "");
		w.addProperty("wname", nickname);
		w.add("netid", data.getAsJsonObject("registration").get("netid"));
		w.addProperty("phone", tel);
		data.getAsJsonArray("workers").add(w);
		r.addProperty("code", 1);
		return r;
	}

	// ---- G2 version / APK ----

	/** The APK file the server publishes: bytes it holds itself (base64 in the version record). */
	private Reply apk(JsonObject version) {
		return new Reply("application/vnd.android.package-archive", apkBytes());
	}

	byte[] apkBytes() {
		return java.util.Base64.getDecoder().decode(s(data.getAsJsonObject("version"), "apk"));
	}

	/** Publishes a new version record (as an admin would after a release). */
	void setVersion(int vercode, int state) {
		JsonObject version = data.getAsJsonObject("version");
		version.addProperty("vercode", vercode);
		version.addProperty("state", state);
	}

	// ---- G3 base data ----

	private List<JsonObject> netList(Map<String, String> p) {
		List<JsonObject> out = new ArrayList<>();
		JsonObject own = net(p.get("netNum"));
		if (own == null) {
			return out;
		}
		for (JsonObject n : where("networks", "companynum", s(own, "companynum"))) {
			JsonObject o = new JsonObject();
			o.add("id", n.get("id"));
			o.add("netcode", n.get("netcode"));
			o.add("netname", n.get("netname"));
			o.add("netnum", n.get("netnum"));
			out.add(o);
		}
		return page(out, p);
	}

	private List<JsonObject> workerList(long netid) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonObject w : where("workers", "netid", String.valueOf(netid))) {
			JsonObject o = new JsonObject();
			o.add("wid", w.get("id"));
			o.add("wname", w.get("wname"));
			out.add(o);
		}
		return out;
	}

	private List<JsonObject> carriers(long netid) {
		JsonObject net = byId("networks", netid);
		return net == null ? new ArrayList<JsonObject>() : where("carriers", "netnum", s(net, "netnum"));
	}

	/** Rows of a list kept per company, for the company of the given net number. */
	private List<JsonObject> ofCompany(String list, String netnum) {
		JsonObject net = net(netnum);
		return net == null ? new ArrayList<JsonObject>() : where(list, "companynum", s(net, "companynum"));
	}

	/** page from 1, limit rows a page; without both, everything. */
	private static List<JsonObject> page(List<JsonObject> rows, Map<String, String> p) {
		long page = l(p.get("page"));
		long limit = l(p.get("limit"));
		if (page < 1 || limit < 1) {
			return rows;
		}
		int from = (int) Math.min(rows.size(), (page - 1) * limit);
		int to = (int) Math.min(rows.size(), page * limit);
		return new ArrayList<>(rows.subList(from, to));
	}

	// ---- G5 numbers, quote, collection ----

	private String getOrderNum(Map<String, String> p) {
		JsonObject net = net(p.get("netNum"));
		if (net == null || !net.has("orderrule")) {
			return "1";
		}
		JsonObject rule = net.getAsJsonObject("orderrule");
		long next = l(rule, "next");
		while (next <= l(rule, "last")) {
			String num = s(rule, "prefix") + String.format("%0" + l(rule, "width") + "d", next);
			next++;
			rule.addProperty("next", next);
			if (!issued.contains(num) && scans(null, num).isEmpty() && where("pickuporders", "num", num).isEmpty()) {
				issued.add(num);
				return num;
			}
		}
		return "2";
	}

	private JsonObject getDaiHao(Map<String, String> p) {
		JsonObject r = new JsonObject();
		JsonObject net = net(p.get("netNum"));
		if (net == null || !net.has("bagrule")) {
			r.addProperty("message", "1");
			return r;
		}
		JsonObject rule = net.getAsJsonObject("bagrule");
		String num;
		do {
			long next = l(rule, "next");
			num = s(rule, "prefix") + String.format("%0" + l(rule, "width") + "d", next);
			rule.addProperty("next", next + 1);
		} while (issued.contains(num));
		issued.add(num);
		r.addProperty("message", num);
		return r;
	}

	private JsonObject getOffer(Map<String, String> p) {
		JsonObject r = new JsonObject();
		double weight;
		try {
			weight = Double.parseDouble(str(p.get("weight")).trim());
		} catch (NumberFormatException e) {
			weight = -1;
		}
		if (!(weight > 0)) {
			r.addProperty("code", 0);
			r.addProperty("msg", "重量不正确");
			return r;
		}
		String netnum = str(p.get("netnum"));
		long destid = l(p.get("destid"));
		long expresstypeid = l(p.get("expresstypeid"));
		long goodstypeid = l(p.get("goodstypeid"));
		JsonObject best = null;
		int bestScore = -1;
		for (JsonObject rate : rows("rates")) {
			if (!s(rate, "netnum").equals(netnum) || l(rate, "destid") != destid) {
				continue;
			}
			long et = l(rate, "expresstypeid");
			long gt = l(rate, "goodstypeid");
			if ((et != 0 && et != expresstypeid) || (gt != 0 && gt != goodstypeid)) {
				continue;
			}
			int score = (et != 0 ? 1 : 0) + (gt != 0 ? 1 : 0);
			if (score > bestScore) {
				best = rate;
				bestScore = score;
			}
		}
		if (best == null) {
			r.addProperty("code", 0);
			r.addProperty("msg", "该线路没有报价");
			return r;
		}
		// first weight at the base price, then every started kilogram at the extra price
		double extraKg = Math.ceil(Math.max(0, weight - d(best, "firstweight")));
		double price = d(best, "firstprice") + extraKg * d(best, "extraprice");
		r.addProperty("code", 1);
		r.addProperty("price", Math.round(price * 100) / 100.0);
		return r;
	}

	private JsonObject collection(Map<String, String> p) {
		JsonObject r = new JsonObject();
		JsonObject order = byId("pickuporders", l(p.get("id")));
		String num = str(p.get("num")).trim();
		if (order == null || l(order, "state") == 2 || num.isEmpty()) {
			r.addProperty("sate", false);
			return r;
		}
		order.addProperty("state", 2);
		order.addProperty("num", num);
		r.addProperty("sate", true);
		return r;
	}

	// ---- G6 scan uploads ----

	private Reply upload(String type, Map<String, String> p) {
		boolean car = type.equals("startCarScan") || type.equals("getToTheCarScan");
		String keyField = car ? "carnumber" : "ordernumber";
		Set<String> accepted = new LinkedHashSet<>();
		JsonArray arr;
		try {
			arr = JsonParser.parseString(str(p.get("str"))).getAsJsonArray();
		} catch (RuntimeException e) {
			arr = new JsonArray();
		}
		for (JsonElement e : arr) {
			if (!e.isJsonObject()) {
				continue;
			}
			JsonObject o = e.getAsJsonObject();
			String number = s(o, keyField);
			String scantime = s(o, "scantime");
			// a scan needs its number, its time and a known scanning worker
			if (number.trim().isEmpty() || number.contains(",") || scantime.isEmpty()
					|| byId("workers", l(o, "scanuserid")) == null) {
				continue;
			}
			String key = type + "|" + number + "|" + scantime;
			if (scanKeys.add(key)) {
				JsonObject copy = o.deepCopy();
				copy.addProperty("scantype", type);
				copy.addProperty("seq", ++scanSeq);
				scans.add(copy);
			}
			accepted.add(number);
		}
		JsonObject r = new JsonObject();
		r.addProperty("num", accepted.size());
		r.addProperty("ordernumber", String.join(",", accepted));
		return json(r);
	}

	List<JsonObject> scans(String type, String number) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonObject s : scans) {
			if (type != null && !type.equals(s(s, "scantype"))) {
				continue;
			}
			if (number != null && !number.equals(s(s, "ordernumber")) && !number.equals(s(s, "carnumber"))) {
				continue;
			}
			out.add(s.deepCopy());
		}
		return out;
	}

	// ---- G7 statistics ----

	private JsonObject statistics(Map<String, String> p) {
		String netnum = str(p.get("netnum"));
		long wid = l(p.get("wid"));
		int count = 0, collection = 0, dispatch = 0, signin = 0, hairpiece = 0, tothepiece = 0, problem = 0;
		int workerCollection = 0, workerDispatch = 0;
		double payment = 0, topay = 0, other = 0;
		for (JsonObject s : scans) {
			if (!netnum.equals(s(s, "scannetnumber"))) {
				continue;
			}
			count++;
			switch (s(s, "scantype")) {
				case "receivingScan":
					collection++;
					if (l(s, "scanuserid") == wid) {
						workerCollection++;
					}
					JsonObject pay = byId("paytypes", l(s, "paytypeid"));
					String kind = pay == null ? "other" : s(pay, "kind");
					if (kind.equals("payment")) {
						payment += d(s, "price");
					} else if (kind.equals("topay")) {
						topay += d(s, "price");
					} else {
						other += d(s, "price");
					}
					break;
				case "dispatchScan":
					dispatch++;
					if (l(s, "dispatchid") == wid) {
						workerDispatch++;
					}
					break;
				case "signIn":
					signin++;
					break;
				case "hairPiece":
					hairpiece++;
					break;
				case "toThePiece":
					tothepiece++;
					break;
				case "problemScan":
					problem++;
					break;
				default:
					break;
			}
		}
		JsonObject net = net(netnum);
		JsonObject r = new JsonObject();
		r.addProperty("count", count);
		r.addProperty("balance", net == null ? 0 : d(net, "currentmoney"));
		r.addProperty("workerCollectionCount", workerCollection);
		r.addProperty("workerDispatchCount", workerDispatch);
		r.addProperty("collectionCount", collection);
		r.addProperty("dispatchCount", dispatch);
		r.addProperty("signinCount", signin);
		r.addProperty("hairpieceCount", hairpiece);
		r.addProperty("tothepieceCount", tothepiece);
		r.addProperty("problempartsCount", problem);
		r.addProperty("payment", String.format("%.2f", payment));
		r.addProperty("topay", String.format("%.2f", topay));
		r.addProperty("other", String.format("%.2f", other));
		return r;
	}

	// ---- G8 tracking ----

	/** The order's steps, newest first: its own scans plus departures/arrivals of vehicle trips it was loaded on. */
	private JsonArray tracking(String number) {
		Set<String> cars = new HashSet<>();
		for (JsonObject s : scans("loadcarScan", number)) {
			cars.add(s(s, "carnumber"));
		}
		List<JsonObject> steps = new ArrayList<>();
		for (JsonObject s : scans) {
			String type = s(s, "scantype");
			boolean car = type.equals("startCarScan") || type.equals("getToTheCarScan");
			if (car ? cars.contains(s(s, "carnumber")) : number.equals(s(s, "ordernumber"))) {
				steps.add(s);
			}
		}
		Collections.sort(steps, new Comparator<JsonObject>() {
			@Override
			public int compare(JsonObject a, JsonObject b) {
				int c = s(b, "scantime").compareTo(s(a, "scantime"));
				return c != 0 ? c : Long.compare(l(b, "seq"), l(a, "seq"));
			}
		});
		JsonArray out = new JsonArray();
		for (JsonObject s : steps) {
			out.add(step(s, number));
		}
		return out;
	}

	private JsonObject step(JsonObject s, String number) {
		String type = s(s, "scantype");
		JsonObject t = new JsonObject();
		t.addProperty("id", l(s, "seq"));
		t.addProperty("ordernumber", number);
		t.addProperty("orderstate", STATES.get(type));
		t.addProperty("scantype", type);
		t.addProperty("scantime", s(s, "scantime"));
		t.addProperty("scanuserid", l(s, "scanuserid"));
		t.addProperty("scanusername", s(s, "scanusername"));
		t.addProperty("scannetid", l(s, "scannetid"));
		t.addProperty("scannetnumber", s(s, "scannetnumber"));
		t.addProperty("scannetname", s(s, "scannetname"));
		for (String k : new String[]{"nextstation", "laststop", "dest", "dispatchname", "turnoutname", "turnoutnumber",
				"problemmsg", "signuser", "singimgurl", "singimg1", "singimg2", "singimg3", "carnumber", "carplate",
				"shift", "goodstype", "expresstype", "sendername"}) {
			t.addProperty(k, s(s, k));
		}
		t.addProperty("bagNumber", s(s, "bagnumber"));
		for (String k : new String[]{"destid", "dispatchid", "carid", "goodstypeid", "expresstypeid"}) {
			t.addProperty(k, l(s, k));
		}
		for (String k : new String[]{"expressweight", "turnoutmoney", "topiecemoney", "dueinmoney"}) {
			t.addProperty(k, d(s, k));
		}
		// hairPiece sends the next station's name as its id: give the net's id for it
		t.addProperty("nextstationid", stationId(s, "nextstationid", "nextstation"));
		t.addProperty("laststopid", stationId(s, "laststopid", "laststop"));
		JsonObject courier = s.has("dispatchid") ? byId("workers", l(s, "dispatchid")) : null;
		t.addProperty("dispatchtel", courier == null ? "" : s(courier, "phone"));
		t.addProperty("paytype", s(s, "paytypename"));
		if (type.equals("signIn")) {
			t.addProperty("signtime", s(s, "scantime"));
			t.addProperty("signinstate", 1);
		}
		return t;
	}

	private long stationId(JsonObject s, String idKey, String nameKey) {
		String v = s(s, idKey);
		if (v.matches("\\d+")) {
			return Long.parseLong(v);
		}
		for (JsonObject n : rows("networks")) {
			if (s(n, "netname").equals(s(s, nameKey))) {
				return l(n, "id");
			}
		}
		return 0;
	}

	/** The newest receiving (pick-up) scan of an order, or null. */
	private JsonObject pickupScan(String number) {
		List<JsonObject> r = scans("receivingScan", number);
		return r.isEmpty() ? null : r.get(r.size() - 1);
	}

	private JsonObject appOrderRecord(String number) {
		JsonObject r = new JsonObject();
		JsonArray steps = tracking(number);
		r.addProperty("status", steps.size() > 0 ? "1" : "0");
		r.addProperty("message", steps.size() > 0 ? "查询成功" : "没有该单号的记录");
		JsonObject s = pickupScan(number);
		if (s == null) {
			r.add("orderData", JsonNull.INSTANCE);
		} else {
			JsonObject o = new JsonObject();
			o.addProperty("num", number);
			o.addProperty("count", l(s, "goodscount"));
			o.addProperty("addTime", s(s, "scantime"));
			o.addProperty("payType", s(s, "paytypename"));
			o.addProperty("jjName", s(s, "name").isEmpty() ? s(s, "sendername") : s(s, "name"));
			o.addProperty("jjPhone", s(s, "phone"));
			o.addProperty("jjNetname", s(s, "scannetname"));
			o.addProperty("sjName", s(s, "name1"));
			o.addProperty("sjPhone", s(s, "phone1"));
			o.addProperty("sjAddress", s(s, "address1"));
			o.addProperty("mdd", s(s, "desname"));
			r.add("orderData", o);
		}
		r.add("orderrecord", steps);
		return r;
	}

	private JsonObject orderRecord(String number) {
		JsonObject r = new JsonObject();
		JsonObject s = pickupScan(number);
		if (s == null) {
			r.add("waybill", JsonNull.INSTANCE);
			r.add("senduser", JsonNull.INSTANCE);
			r.add("addressee", JsonNull.INSTANCE);
		} else {
			JsonObject w = new JsonObject();
			w.addProperty("num", number);
			w.addProperty("desname", s(s, "desname"));
			w.addProperty("addtime", s(s, "scantime"));
			w.addProperty("paytypename", s(s, "paytypename"));
			w.addProperty("goodsname", s(s, "goodsname"));
			w.addProperty("goodscount", l(s, "goodscount"));
			w.addProperty("weight", d(s, "weight"));
			w.addProperty("price", d(s, "price"));
			w.addProperty("dshk", d(s, "dshk"));
			r.add("waybill", w);
			JsonObject from = new JsonObject();
			JsonObject to = new JsonObject();
			for (String k : new String[]{"name", "phone", "address", "countryname", "provicename", "cityname", "countyname"}) {
				from.addProperty(k, s(s, k));
				to.addProperty(k + "1", s(s, k + "1"));
			}
			r.add("senduser", from);
			r.add("addressee", to);
		}
		r.add("orderrecord", tracking(number));
		return r;
	}

	private JsonArray searchByTel(String tel) {
		JsonArray out = new JsonArray();
		if (tel.isEmpty()) {
			return out;
		}
		Set<String> seen = new HashSet<>();
		for (int i = scans.size() - 1; i >= 0; i--) {
			JsonObject s = scans.get(i);
			if (s(s, "scantype").equals("receivingScan") && (tel.equals(s(s, "phone")) || tel.equals(s(s, "phone1")))
					&& seen.add(s(s, "ordernumber"))) {
				JsonObject o = new JsonObject();
				o.addProperty("num", s(s, "ordernumber"));
				o.addProperty("addtime", s(s, "scantime"));
				out.add(o);
			}
		}
		return out;
	}

	// ---- G9 pickup orders ----

	private JsonArray collectorOrders(Map<String, String> p) {
		long userid = l(p.get("userid"));
		long state = l(p.get("state"));
		List<JsonObject> mine = new ArrayList<>();
		for (JsonObject o : rows("pickuporders")) {
			if (userid != 0 && l(o, "dispatchworkerid") == userid && (state == 0 || l(o, "state") == state)) {
				mine.add(o);
			}
		}
		Collections.sort(mine, new Comparator<JsonObject>() {
			@Override
			public int compare(JsonObject a, JsonObject b) {
				return Long.compare(l(b, "id"), l(a, "id"));
			}
		});
		return array(page(mine, p));
	}

	private JsonArray robbableOrders(Map<String, String> p) {
		List<JsonObject> open = new ArrayList<>();
		JsonObject w = byId("workers", l(p.get("wid")));
		JsonObject net = w == null ? null : byId("networks", l(w, "netid"));
		if (net != null) {
			for (JsonObject o : rows("pickuporders")) {
				if (l(o, "state") == 0 && l(o, "dispatchworkerid") == 0 && s(o, "dispatchnetnum").equals(s(net, "netnum"))) {
					open.add(o);
				}
			}
		}
		return array(open);
	}

	private String robbing(Map<String, String> p) {
		JsonObject order = byId("pickuporders", l(p.get("netOrderId")));
		JsonObject w = byId("workers", l(p.get("wid")));
		JsonObject net = w == null ? null : byId("networks", l(w, "netid"));
		if (order == null || net == null || !s(order, "dispatchnetnum").equals(s(net, "netnum"))) {
			return "3";
		}
		if (l(order, "state") != 0 || l(order, "dispatchworkerid") != 0) {
			return "2";
		}
		order.addProperty("dispatchworkerid", l(w, "id"));
		order.addProperty("dispatchworkername", s(w, "wname"));
		order.addProperty("state", 1);
		return "1";
	}

	// ---- reads for tests ----

	JsonObject worker(String username) {
		for (JsonObject w : rows("workers")) {
			if (s(w, "username").equals(username)) {
				return w;
			}
		}
		return null;
	}

	String token(int workerId) {
		return tokens.get(workerId);
	}

	String telCode(String tel) {
		return telCodes.get(tel);
	}

	JsonObject pickupOrder(long id) {
		JsonObject o = byId("pickuporders", id);
		return o == null ? null : o.deepCopy();
	}

	// ---- helpers ----

	private List<JsonObject> rows(String list) {
		List<JsonObject> out = new ArrayList<>();
		JsonArray a = data.getAsJsonArray(list);
		if (a != null) {
			for (JsonElement e : a) {
				out.add(e.getAsJsonObject());
			}
		}
		return out;
	}

	private List<JsonObject> where(String list, String key, String value) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonObject o : rows(list)) {
			if (s(o, key).equals(value)) {
				out.add(o);
			}
		}
		return out;
	}

	private JsonObject byId(String list, long id) {
		for (JsonObject o : rows(list)) {
			if (l(o, "id") == id) {
				return o;
			}
		}
		return null;
	}

	private JsonObject net(String netnum) {
		List<JsonObject> n = where("networks", "netnum", str(netnum));
		return n.isEmpty() ? null : n.get(0);
	}

	private JsonObject company(JsonObject net) {
		List<JsonObject> c = where("companies", "companynum", s(net, "companynum"));
		return c.isEmpty() ? new JsonObject() : c.get(0);
	}

	private static JsonObject wrap(String key, List<JsonObject> rows) {
		JsonObject o = new JsonObject();
		o.add(key, array(rows));
		return o;
	}

	private static JsonArray array(List<JsonObject> rows) {
		JsonArray a = new JsonArray();
		for (JsonObject o : rows) {
			a.add(o);
		}
		return a;
	}

	private Reply json(JsonElement e) {
		return new Reply("application/json;charset=utf-8", gson.toJson(e).getBytes(StandardCharsets.UTF_8));
	}

	private static Reply text(String s) {
		return new Reply("text/plain;charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
	}

	private static String str(String s) {
		return s == null ? "" : s;
	}

	/** A member as text ("" when missing or null). */
	static String s(JsonObject o, String k) {
		JsonElement e = o.get(k);
		return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
	}

	/** A member as a number (0 when missing, empty or not a number; uploads send numbers as text). */
	static double d(JsonObject o, String k) {
		try {
			return Double.parseDouble(s(o, k).trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	static long l(JsonObject o, String k) {
		return (long) d(o, k);
	}

	private static long l(String s) {
		try {
			return (long) Double.parseDouble(str(s).trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
