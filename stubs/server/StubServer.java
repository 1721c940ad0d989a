/*
 * Stand-in for the salon web service that the partner app calls. It listens on
 * POST /InTheNickOfTimePartner/index.php/Webservice (form-urlencoded or multipart/form-data), tells
 * the action by which action field the request carries, and works on in-memory data seeded from a
 * small text file (see seed.txt). Uploaded images are kept in memory and served back under
 * GET /uploads/<name>. JDK only, so it runs alone:
 *
 *     java stubs/server/StubServer.java [port] [seedFile]
 *
 * or in-process: StubServer s = StubServer.start(0, path); s.port(); ... s.stop();
 *
 * Every reply has "status" ("1" ok, "0" failure) and "message"; lists are under "result".
 * Ids are plain strings. A staff id or the partner's own id may be posted where the app says
 * "staff": the partner counts as one of its own staff (its own services and bookings carry its id
 * as staff_id).
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public final class StubServer {

    public static final String SERVICE_PATH = "/InTheNickOfTimePartner/index.php/Webservice";
    public static final String UPLOADS_PATH = "/uploads/";
    public static final String DEFAULT_SEED = "stubs/server/seed.txt";

    /** Action fields, checked in this order; the first one present names the action. */
    private static final String[] ACTIONS = {
            "partner_login", "partner_deviceid", "get_business_days", "update_business_days",
            "get_bookings_by_staff", "change_booking_status", "give_points", "service_by_staff",
            "service_by_salon", "get_staff_details", "save_booking", "partner_staff",
            "set_staff_status", "works_list", "works", "save_bio", "update_profile_image"};

    public static final class Partner {
        public String id, email, password, salonName, phone, address, lat, lng, bio, deviceId, profileImage;
    }

    public static final class Day {
        public String id, partnerId, days, shortName, openTime, closeTime, isOpen;
    }

    public static final class Staff {
        public String id, partnerId, name, status;
    }

    public static final class Service {
        public String id, partnerId, staffId, title, service, price, serviceTime;
    }

    public static final class Booking {
        public String id, orderId, serviceId, staffId, partnerId, date, time, userId, userName, phone;
        public String status, specialRequest, address, lat, lng, isRedeemed, ifCame;
        public boolean ticked;
    }

    public static final class Work {
        public String id, partnerId, image;
    }

    private static final class FilePart {
        String name, filename;
        byte[] data;
    }

    private final Map<String, Partner> partners = new LinkedHashMap<>();
    private final List<Day> days = new ArrayList<>();
    private final Map<String, Staff> staff = new LinkedHashMap<>();
    private final Map<String, Service> services = new LinkedHashMap<>();
    private final List<Booking> bookings = new ArrayList<>();
    private final List<Work> works = new ArrayList<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private int nextId = 1000;
    private HttpServer http;

    // ------------------------------------------------------------------ start, stop, accessors

    public static StubServer start(int port, Path seedFile) throws IOException {
        StubServer server = new StubServer();
        server.load(seedFile);
        server.http = HttpServer.create(new InetSocketAddress(port), 0);
        server.http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                server.handle(exchange);
            }
        });
        server.http.start();
        return server;
    }

    public static StubServer start(int port, String seedFile) throws IOException {
        return start(port, Paths.get(seedFile));
    }

    /** Starts with stubs/server/seed.txt, relative to the working directory. */
    public static StubServer start(int port) throws IOException {
        return start(port, DEFAULT_SEED);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer server = start(port, args.length > 1 ? args[1] : DEFAULT_SEED);
        System.out.println("Stub salon web service on " + server.baseUrl());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** For example http://localhost:PORT/, the value for the app's nickoftime.baseUrl. */
    public String baseUrl() {
        return "http://localhost:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public synchronized String deviceId(String partnerId) {
        Partner p = partners.get(partnerId);
        return p == null ? null : p.deviceId;
    }

    /** All bookings, seeded and saved, in order (the objects themselves: read them only). */
    public synchronized List<Booking> bookings() {
        return new ArrayList<>(bookings);
    }

    public synchronized Booking booking(String id) {
        return findBooking(id);
    }

    /** "1" visible, "2" hidden, "3" terminated; null for an unknown id. */
    public synchronized String staffStatus(String staffId) {
        Staff s = staff.get(staffId);
        return s == null ? null : s.status;
    }

    public synchronized Day day(String dayId) {
        return findDay(dayId);
    }

    public synchronized int worksCount(String partnerId) {
        int n = 0;
        for (Work w : works) {
            if (w.partnerId.equals(partnerId)) {
                n++;
            }
        }
        return n;
    }

    public synchronized String bio(String partnerId) {
        Partner p = partners.get(partnerId);
        return p == null ? null : p.bio;
    }

    /** Bytes of the last uploaded profile picture, or null when none was uploaded. */
    public synchronized byte[] profileImage(String partnerId) {
        Partner p = partners.get(partnerId);
        return p == null || p.profileImage == null ? null : images.get(p.profileImage);
    }

    // ------------------------------------------------------------------ seed

    private void load(Path seedFile) throws IOException {
        for (String raw : Files.readAllLines(seedFile, StandardCharsets.UTF_8)) {
            String line = raw.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] f = line.split("\\|", -1);
            for (int i = 0; i < f.length; i++) {
                f[i] = f[i].trim();
            }
            switch (f[0]) {
                case "partner": {
                    Partner p = new Partner();
                    p.id = f[1]; p.email = f[2]; p.password = f[3]; p.salonName = f[4]; p.phone = f[5];
                    p.address = f[6]; p.lat = f[7]; p.lng = f[8]; p.bio = f[9];
                    partners.put(p.id, p);
                    break;
                }
                case "day": {
                    Day d = new Day();
                    d.id = f[1]; d.partnerId = f[2]; d.days = f[3]; d.shortName = f[4];
                    d.openTime = f[5]; d.closeTime = f[6]; d.isOpen = f[7];
                    days.add(d);
                    break;
                }
                case "staff": {
                    Staff s = new Staff();
                    s.id = f[1]; s.partnerId = f[2]; s.name = f[3]; s.status = f[4];
                    staff.put(s.id, s);
                    break;
                }
                case "service": {
                    Service s = new Service();
                    s.id = f[1]; s.partnerId = f[2]; s.staffId = f[3]; s.title = f[4]; s.service = f[5];
                    s.price = f[6]; s.serviceTime = f[7];
                    services.put(s.id, s);
                    break;
                }
                case "booking": {
                    Booking b = new Booking();
                    b.id = f[1]; b.orderId = f[2]; b.serviceId = f[3]; b.staffId = f[4];
                    Calendar c = Calendar.getInstance();
                    c.add(Calendar.DATE, Integer.parseInt(f[5].replace("+", "")));
                    b.date = dateFormat().format(c.getTime());
                    b.time = f[6]; b.userId = f[7]; b.userName = f[8]; b.phone = "";
                    b.status = f[9]; b.specialRequest = f[10]; b.address = f[11]; b.lat = f[12]; b.lng = f[13];
                    b.isRedeemed = f[14]; b.ticked = Boolean.parseBoolean(f[15]); b.ifCame = null;
                    Service s = services.get(b.serviceId);
                    b.partnerId = s == null ? "" : s.partnerId;
                    bookings.add(b);
                    break;
                }
                case "work": {
                    Work w = new Work();
                    w.id = f[1]; w.partnerId = f[2]; w.image = f[3];
                    works.add(w);
                    if (!w.image.startsWith("http") && !images.containsKey(w.image)) {
                        images.put(w.image, sampleImage(works.size()));
                    }
                    break;
                }
                default:
                    throw new IOException("Unknown seed line: " + line);
            }
        }
    }

    /** A small coloured square, so seeded works have something to show. */
    private static byte[] sampleImage(int n) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(n % 2 == 0 ? new Color(0xE0, 0x60, 0x20) : new Color(0x20, 0x80, 0xC0));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ------------------------------------------------------------------ HTTP

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            if ("GET".equals(method) && path.startsWith(UPLOADS_PATH)) {
                byte[] data = images.get(path.substring(UPLOADS_PATH.length()));
                if (data == null) {
                    send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, contentType(path), data);
                }
                return;
            }
            if (!"POST".equals(method) || !path.equals(SERVICE_PATH)) {
                send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> form = new HashMap<>();
            List<FilePart> files = new ArrayList<>();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            byte[] body = readAll(ex.getRequestBody());
            if (type != null && type.toLowerCase(Locale.ROOT).startsWith("multipart/form-data")) {
                parseMultipart(body, boundary(type), form, files);
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), form);
            }
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host == null ? "localhost:" + port() : host);
            Map<String, Object> reply = dispatch(form, files, base);
            send(ex, 200, "application/json; charset=utf-8", json(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8",
                    json(reply("0", "Server error: " + e)).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Map<String, Object> dispatch(Map<String, String> f, List<FilePart> files, String base) {
        String action = null;
        for (String a : ACTIONS) {
            if (f.containsKey(a)) {
                action = a;
                break;
            }
        }
        if (action == null) {
            return reply("0", "Unknown action");
        }
        switch (action) {
            case "partner_login": return login(f);
            case "partner_deviceid": return saveDeviceId(f);
            case "get_business_days": return businessDays(f);
            case "update_business_days": return updateBusinessDay(f);
            case "get_bookings_by_staff": return bookingsBy(f);
            case "change_booking_status": return changeBookingStatus(f);
            case "give_points": return givePoints(f);
            case "service_by_staff": return servicesBy(f.get("id"), true);
            case "service_by_salon": return servicesBy(f.get("id"), false);
            case "get_staff_details": return staffDetails(f);
            case "save_booking": return saveBooking(f);
            case "partner_staff": return partnerStaff(f);
            case "set_staff_status": return setStaffStatus(f);
            case "works_list": return worksList(f, base);
            case "works": return uploadWork(f, files);
            case "save_bio": return saveBio(f);
            default: return uploadProfileImage(f, files, base);
        }
    }

    // ------------------------------------------------------------------ actions

    private Map<String, Object> login(Map<String, String> f) {
        String email = val(f, "email");
        String password = val(f, "password");
        for (Partner p : partners.values()) {
            if (p.email.equalsIgnoreCase(email) && p.password.equals(password)) {
                Map<String, Object> r = reply("1", "Login successful");
                r.put("result", obj("id", p.id, "salon_name", p.salonName, "email", p.email, "phone", p.phone));
                return r;
            }
        }
        return reply("0", "Invalid email or password");
    }

    private Map<String, Object> saveDeviceId(Map<String, String> f) {
        Partner p = partners.get(val(f, "partner_id"));
        if (p == null) {
            return reply("0", "Unknown partner");
        }
        p.deviceId = val(f, "device_id");
        return reply("1", "Device id saved");
    }

    private Map<String, Object> businessDays(Map<String, String> f) {
        String partnerId = val(f, "id");
        if (!partners.containsKey(partnerId)) {
            return reply("0", "Unknown partner");
        }
        List<Object> result = new ArrayList<>();
        for (Day d : days) {
            if (d.partnerId.equals(partnerId)) {
                result.add(obj("id", d.id, "partner_id", d.partnerId, "days", d.days, "day_short_name", d.shortName,
                        "open_time", d.openTime, "close_time", d.closeTime, "is_open", d.isOpen));
            }
        }
        return withResult(reply("1", "Business days"), result);
    }

    /** "id" is the day's id; empty fields keep their value. Times may be "HH:mm" or "hh:mm a". */
    private Map<String, Object> updateBusinessDay(Map<String, String> f) {
        Day d = findDay(val(f, "id"));
        if (d == null) {
            return reply("0", "Unknown day");
        }
        String open = f.containsKey("open_time") && !val(f, "open_time").isEmpty() ? time24(val(f, "open_time")) : d.openTime;
        String close = f.containsKey("close_time") && !val(f, "close_time").isEmpty() ? time24(val(f, "close_time")) : d.closeTime;
        String isOpen = f.containsKey("is_open") && !val(f, "is_open").isEmpty() ? val(f, "is_open") : d.isOpen;
        if (open == null || close == null || !(isOpen.equals("1") || isOpen.equals("0"))) {
            return reply("0", "Invalid time or open state");
        }
        if ("1".equals(isOpen) && minutes(close) <= minutes(open)) {
            return reply("0", "Closing time must be after opening time");
        }
        d.openTime = open;
        d.closeTime = close;
        d.isOpen = isOpen;
        return reply("1", "Business hours updated");
    }

    /** "id" is a partner id (all its bookings) or a staff id (that staff's bookings). */
    private Map<String, Object> bookingsBy(Map<String, String> f) {
        String id = val(f, "id");
        boolean isPartner = partners.containsKey(id);
        if (!isPartner && !staff.containsKey(id)) {
            return reply("0", "Unknown partner or staff");
        }
        List<Object> result = new ArrayList<>();
        for (Booking b : bookings) {
            if (isPartner ? b.partnerId.equals(id) : b.staffId.equals(id)) {
                Service s = services.get(b.serviceId);
                result.add(obj("id", b.id, "order_id", b.orderId,
                        "title", s == null ? "" : s.title, "service", s == null ? "" : s.service,
                        "service_id", b.serviceId, "staff_id", b.staffId,
                        "booking_date", b.date, "booking_time", b.time, "user_id", b.userId, "user_name", b.userName,
                        "lat", b.lat, "lng", b.lng, "booking_status", b.status, "special_request", b.specialRequest,
                        "booking_address", b.address, "is_redeemed", b.isRedeemed, "is_ticked", b.ticked));
            }
        }
        return withResult(reply("1", "Bookings"), result);
    }

    private Map<String, Object> changeBookingStatus(Map<String, String> f) {
        Booking b = findBooking(val(f, "booking_id"));
        String status = val(f, "booking_Status");
        if (b == null) {
            return reply("0", "Unknown booking");
        }
        if (!(status.equals("0") || status.equals("1") || status.equals("2"))) {
            return reply("0", "Invalid booking status");
        }
        b.status = status;
        return reply("1", status.equals("1") ? "Booking accepted" : status.equals("2") ? "Booking declined" : "Booking reset");
    }

    private Map<String, Object> givePoints(Map<String, String> f) {
        Booking b = findBooking(val(f, "booking_id"));
        String ifCame = val(f, "if_came");
        if (b == null) {
            return reply("0", "Unknown booking");
        }
        if (!(ifCame.equals("1") || ifCame.equals("0"))) {
            return reply("0", "Invalid attendance value");
        }
        b.ticked = true;
        b.ifCame = ifCame;
        return reply("1", ifCame.equals("1") ? "Customer marked as came, points given" : "Customer marked as not came");
    }

    /**
     * byStaff: the services whose staff_id is the posted id (a staff member's, or the partner's own
     * ones). Otherwise the salon's services: every service of the partner, except those of
     * terminated staff.
     */
    private Map<String, Object> servicesBy(String id, boolean byStaff) {
        if (id == null || !(partners.containsKey(id) || (byStaff && staff.containsKey(id)))) {
            return reply("0", "Unknown partner or staff");
        }
        List<Object> result = new ArrayList<>();
        for (Service s : services.values()) {
            Staff owner = staff.get(s.staffId);
            boolean match = byStaff ? s.staffId.equals(id)
                    : s.partnerId.equals(id) && (owner == null || !owner.status.equals("3"));
            if (match) {
                result.add(obj("id", s.id, "partner_id", s.partnerId, "staff_id", s.staffId, "title", s.title,
                        "service", s.service, "price", s.price, "service_time", s.serviceTime));
            }
        }
        return withResult(reply("1", "Services"), result);
    }

    /**
     * For "date" (dd-MM-yyyy) and "salon_id" (the partner's id or a staff id): one result with that
     * weekday's opening hours and that staff's name (salon_detail, left out on a closed day) and the
     * bookings of that staff (or of the partner's own column) on that date that were not declined.
     */
    private Map<String, Object> staffDetails(Map<String, String> f) {
        String id = val(f, "salon_id");
        Date date = parseDate(val(f, "date"));
        String partnerId = partners.containsKey(id) ? id : staff.containsKey(id) ? staff.get(id).partnerId : null;
        if (partnerId == null) {
            return reply("0", "Unknown salon or staff");
        }
        if (date == null) {
            return reply("0", "Invalid date");
        }
        String dateText = dateFormat().format(date);
        String weekday = new SimpleDateFormat("EEEE", Locale.ENGLISH).format(date);
        Day day = null;
        for (Day d : days) {
            if (d.partnerId.equals(partnerId) && d.days.equalsIgnoreCase(weekday)) {
                day = d;
            }
        }
        List<Object> booked = new ArrayList<>();
        for (Booking b : bookings) {
            if (b.staffId.equals(id) && b.date.equals(dateText) && !b.status.equals("2")) {
                booked.add(obj("booking_time", b.time, "duration", durationOf(b)));
            }
        }
        Map<String, Object> item = new LinkedHashMap<>();
        if (day != null && day.isOpen.equals("1")) {
            item.put("salon_detail", obj("id", day.id, "partner_id", day.partnerId, "days", day.days,
                    "open_time", day.openTime, "close_time", day.closeTime,
                    "staff_name", staff.containsKey(id) ? staff.get(id).name : partners.get(id).salonName));
        }
        item.put("bookings", booked);
        return withResult(reply("1", item.containsKey("salon_detail") ? "Slots" : "Closed on " + weekday),
                Collections.<Object>singletonList(item));
    }

    /**
     * service_ids, staff_ids, booking_dates and booking_times may be comma-separated lists (one
     * booking each; a shorter list repeats its last value). Refuses a time taken for that staff.
     */
    private Map<String, Object> saveBooking(Map<String, String> f) {
        String[] serviceIds = list(val(f, "service_ids"));
        String[] staffIds = list(val(f, "staff_ids"));
        String[] dates = list(val(f, "booking_dates"));
        String[] times = list(val(f, "booking_times"));
        if (serviceIds.length == 0 || dates.length == 0 || times.length == 0) {
            return reply("0", "Service, date and time are required");
        }
        List<Booking> made = new ArrayList<>();
        String orderId = "ORD" + (nextId + 1);
        int id = nextId;
        for (int i = 0; i < serviceIds.length; i++) {
            Service s = services.get(serviceIds[i]);
            String staffId = staffIds.length == 0 ? (s == null ? "" : s.staffId) : pick(staffIds, i);
            Date date = parseDate(pick(dates, i));
            String time = time24(pick(times, i));
            if (s == null || date == null || time == null) {
                return reply("0", "Invalid service, date or time");
            }
            if (!partners.containsKey(staffId) && !staff.containsKey(staffId)) {
                return reply("0", "Unknown staff");
            }
            Booking b = new Booking();
            b.id = String.valueOf(++id);
            b.orderId = orderId;
            b.serviceId = s.id;
            b.staffId = staffId;
            b.partnerId = s.partnerId;
            b.date = dateFormat().format(date);
            b.time = time;
            b.userId = val(f, "user_id");
            b.userName = val(f, "name");
            b.phone = val(f, "number");
            b.status = "0";
            b.specialRequest = "";
            Partner p = partners.get(s.partnerId);
            b.address = p == null ? "" : p.address;
            b.lat = p == null ? "0" : p.lat;
            b.lng = p == null ? "0" : p.lng;
            b.isRedeemed = "0";
            b.ticked = false;
            List<Booking> taken = new ArrayList<>(bookings);
            taken.addAll(made);
            for (Booking o : taken) {
                if (o.staffId.equals(b.staffId) && o.date.equals(b.date) && !o.status.equals("2")
                        && overlaps(o, b)) {
                    return reply("0", "This time is already booked");
                }
            }
            made.add(b);
        }
        bookings.addAll(made);
        nextId = id;
        Map<String, Object> r = reply("1", "Booking saved");
        r.put("order_id", orderId);
        return r;
    }

    private Map<String, Object> partnerStaff(Map<String, String> f) {
        String partnerId = val(f, "id");
        String status = val(f, "staff_status");
        if (!partners.containsKey(partnerId)) {
            return reply("0", "Unknown partner");
        }
        List<Object> result = new ArrayList<>();
        for (Staff s : staff.values()) {
            if (s.partnerId.equals(partnerId) && s.status.equals(status)) {
                result.add(obj("id", s.id, "partner_id", s.partnerId, "staff_name", s.name, "staff_status", s.status));
            }
        }
        return withResult(reply("1", "Staff"), result);
    }

    private Map<String, Object> setStaffStatus(Map<String, String> f) {
        Staff s = staff.get(val(f, "id"));
        String status = val(f, "staff_status");
        if (s == null || s.status.equals("3")) {
            return reply("0", "Unknown staff");
        }
        if (!(status.equals("1") || status.equals("2") || status.equals("3"))) {
            return reply("0", "Invalid staff status");
        }
        s.status = status;
        return reply("1", status.equals("1") ? "Staff is visible" : status.equals("2") ? "Staff hidden" : "Staff terminated");
    }

    private Map<String, Object> worksList(Map<String, String> f, String base) {
        String partnerId = val(f, "id");
        if (!partners.containsKey(partnerId)) {
            return reply("0", "Unknown partner");
        }
        List<Object> result = new ArrayList<>();
        for (Work w : works) {
            if (w.partnerId.equals(partnerId)) {
                result.add(obj("id", w.id, "partner_id", w.partnerId, "image", imageUrl(base, w.image)));
            }
        }
        return withResult(reply("1", "Works"), result);
    }

    private Map<String, Object> uploadWork(Map<String, String> f, List<FilePart> files) {
        String partnerId = val(f, "id");
        FilePart file = firstFile(files);
        if (!partners.containsKey(partnerId)) {
            return reply("0", "Unknown partner");
        }
        if (file == null) {
            return reply("0", "No image received");
        }
        Work w = new Work();
        w.id = String.valueOf(++nextId);
        w.partnerId = partnerId;
        w.image = "work_" + w.id + extension(file.filename);
        images.put(w.image, file.data);
        works.add(w);
        return reply("1", "Image uploaded successfully");
    }

    private Map<String, Object> saveBio(Map<String, String> f) {
        Partner p = partners.get(val(f, "id"));
        if (p == null) {
            return reply("0", "Unknown partner");
        }
        if (val(f, "bio").trim().isEmpty()) {
            return reply("0", "Bio is empty");
        }
        p.bio = val(f, "bio");
        return reply("1", "Bio saved");
    }

    /** Answers the URL of the stored picture (the previous one, or "", when nothing was sent). */
    private Map<String, Object> uploadProfileImage(Map<String, String> f, List<FilePart> files, String base) {
        Partner p = partners.get(val(f, "partner_id"));
        FilePart file = firstFile(files);
        if (p == null) {
            Map<String, Object> r = reply("0", "Unknown partner");
            r.put("url", "");
            return r;
        }
        if (file != null) {
            p.profileImage = "profile_" + p.id + "_" + (++nextId) + extension(file.filename);
            images.put(p.profileImage, file.data);
        }
        Map<String, Object> r = reply(file != null ? "1" : "0",
                file != null ? "Profile picture updated" : "No image received");
        r.put("url", p.profileImage == null ? "" : imageUrl(base, p.profileImage));
        return r;
    }

    // ------------------------------------------------------------------ data helpers

    private Day findDay(String id) {
        for (Day d : days) {
            if (d.id.equals(id)) {
                return d;
            }
        }
        return null;
    }

    private Booking findBooking(String id) {
        for (Booking b : bookings) {
            if (b.id.equals(id)) {
                return b;
            }
        }
        return null;
    }

    private String durationOf(Booking b) {
        Service s = services.get(b.serviceId);
        return s == null ? "0" : s.serviceTime;
    }

    private boolean overlaps(Booking a, Booking b) {
        int aStart = minutes(a.time), bStart = minutes(b.time);
        int aEnd = aStart + Math.max(1, durationMinutes(durationOf(a)));
        int bEnd = bStart + Math.max(1, durationMinutes(durationOf(b)));
        return aStart < bEnd && bStart < aEnd;
    }

    /** "1:30" (hours:minutes) or "45" (minutes). */
    private static int durationMinutes(String d) {
        try {
            return d.contains(":") ? minutes(d) : Integer.parseInt(d.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int minutes(String hhmm) {
        String[] p = hhmm.trim().split(":");
        return Integer.parseInt(p[0]) * 60 + Integer.parseInt(p[1]);
    }

    /** "HH:mm", or null when the text is neither "H:mm" nor "h:mm a". */
    private static String time24(String text) {
        String t = text.trim();
        for (String pattern : new String[]{"hh:mm a", "HH:mm"}) {
            SimpleDateFormat in = new SimpleDateFormat(pattern, Locale.ENGLISH);
            in.setLenient(false);
            try {
                Date d = in.parse(t);
                if (pattern.equals("HH:mm") && !t.matches("\\d{1,2}:\\d{2}")) {
                    continue;
                }
                return new SimpleDateFormat("HH:mm", Locale.ENGLISH).format(d);
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        return null;
    }

    private static SimpleDateFormat dateFormat() {
        SimpleDateFormat f = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        f.setLenient(false);
        return f;
    }

    private static Date parseDate(String text) {
        if (text == null || !text.trim().matches("\\d{1,2}-\\d{1,2}-\\d{4}")) {
            return null;
        }
        try {
            return dateFormat().parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    private static String[] list(String text) {
        if (text.trim().isEmpty()) {
            return new String[0];
        }
        String[] parts = text.split(",");
        for (int i = 0; i < parts.length; i++) {
            parts[i] = parts[i].trim();
        }
        return parts;
    }

    private static String pick(String[] values, int i) {
        return values[Math.min(i, values.length - 1)];
    }

    private static FilePart firstFile(List<FilePart> files) {
        for (FilePart p : files) {
            if (p.data.length > 0) {
                return p;
            }
        }
        return null;
    }

    private static String extension(String filename) {
        int dot = filename == null ? -1 : filename.lastIndexOf('.');
        String ext = dot < 0 ? "" : filename.substring(dot).toLowerCase(Locale.ROOT);
        return ext.matches("\\.[a-z0-9]{1,5}") ? ext : ".jpg";
    }

    private static String imageUrl(String base, String image) {
        return image.startsWith("http") ? image : base + UPLOADS_PATH + image;
    }

    private static String contentType(String path) {
        String p = path.toLowerCase(Locale.ROOT);
        if (p.endsWith(".png")) {
            return "image/png";
        }
        if (p.endsWith(".gif")) {
            return "image/gif";
        }
        if (p.endsWith(".webp")) {
            return "image/webp";
        }
        return p.endsWith(".jpg") || p.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
    }

    private static String val(Map<String, String> f, String key) {
        String v = f.get(key);
        return v == null ? "" : v;
    }

    // ------------------------------------------------------------------ request parsing

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String body, Map<String, String> form) throws UnsupportedEncodingException {
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            form.put(key, value);
        }
    }

    private static String boundary(String contentType) {
        Matcher m = Pattern.compile("boundary=(\"?)([^\";]+)\\1").matcher(contentType);
        return m.find() ? m.group(2) : "";
    }

    private static String headerParam(String header, String name) {
        Matcher m = Pattern.compile("(?i)(?:^|;)\\s*" + name + "=\"([^\"]*)\"").matcher(header);
        return m.find() ? m.group(1) : null;
    }

    /**
     * Splits the body at "--boundary" lines. A part with a filename is a file; any other part is a
     * field (a JSON string value, as Retrofit's Gson converter writes for String parts, is
     * unquoted).
     */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> form, List<FilePart> files) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] nextPart = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            if (start + 1 < body.length && body[start] == '\r' && body[start + 1] == '\n') {
                start += 2;
            }
            int headersEnd = indexOf(body, headerEnd, start);
            if (headersEnd < 0) {
                break;
            }
            int dataStart = headersEnd + headerEnd.length;
            int end = indexOf(body, nextPart, dataStart);
            if (end < 0) {
                break;
            }
            String disposition = "";
            String partType = "";
            for (String line : new String(body, start, headersEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                String lower = line.toLowerCase(Locale.ROOT);
                if (lower.startsWith("content-disposition:")) {
                    disposition = line.substring(line.indexOf(':') + 1);
                } else if (lower.startsWith("content-type:")) {
                    partType = lower.substring(lower.indexOf(':') + 1).trim();
                }
            }
            String name = headerParam(disposition, "name");
            String filename = headerParam(disposition, "filename");
            byte[] data = Arrays.copyOfRange(body, dataStart, end);
            if (filename != null) {
                FilePart part = new FilePart();
                part.name = name;
                part.filename = filename;
                part.data = data;
                files.add(part);
            } else if (name != null) {
                String value = new String(data, StandardCharsets.UTF_8);
                if (partType.contains("json") && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                    value = value.substring(1, value.length() - 1).replace("\\\"", "\"").replace("\\\\", "\\");
                }
                form.put(name, value);
            }
            pos = end + 2;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length);
        OutputStream out = ex.getResponseBody();
        out.write(data);
        out.close();
    }

    // ------------------------------------------------------------------ JSON writing

    private static Map<String, Object> reply(String status, String message) {
        return obj("status", status, "message", message);
    }

    private static Map<String, Object> withResult(Map<String, Object> reply, List<Object> result) {
        reply.put("result", result);
        return reply;
    }

    private static Map<String, Object> obj(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            m.put((String) keyValues[i], keyValues[i + 1]);
        }
        return m;
    }

    private static String json(Object value) {
        StringBuilder sb = new StringBuilder();
        write(sb, value);
        return sb.toString();
    }

    private static void write(StringBuilder sb, Object value) {
        if (value == null) {
            sb.append("null");
        } else if (value instanceof Boolean || value instanceof Number) {
            sb.append(value);
        } else if (value instanceof Map) {
            sb.append('{');
            boolean first = true;
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                if (!first) {
                    sb.append(',');
                }
                first = false;
                write(sb, String.valueOf(e.getKey()));
                sb.append(':');
                write(sb, e.getValue());
            }
            sb.append('}');
        } else if (value instanceof List) {
            sb.append('[');
            boolean first = true;
            for (Object item : (List<?>) value) {
                if (!first) {
                    sb.append(',');
                }
                first = false;
                write(sb, item);
            }
            sb.append(']');
        } else {
            String s = value.toString();
            sb.append('"');
            for (int i = 0; i < s.length(); i++) {
                char c = s.charAt(i);
                switch (c) {
                    case '"': sb.append("\\\""); break;
                    case '\\': sb.append("\\\\"); break;
                    case '\n': sb.append("\\n"); break;
                    case '\r': sb.append("\\r"); break;
                    case '\t': sb.append("\\t"); break;
                    default:
                        if (c < 0x20) {
                            sb.append(String.format("\\u%04x", (int) c));
                        } else {
                            sb.append(c);
                        }
                }
            }
            sb.append('"');
        }
    }
}
