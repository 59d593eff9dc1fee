// Stand-in for the app's backend (its real server can't be had here): answers the API paths the app
// calls, each computed from the data set and the per-user state in Data. Buying and the VIP check are
// a billing stand-in: they answer unpaid, and no request grants a purchase or VIP (only a test's own
// call to BackendServer.buy or makeVip).
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Dispatches each request through call, which first resolves the caller from a uid plus a
 * non-empty matching login_token and then picks a handler by route; an unknown route answers code
 * "404". Handlers read, and some change in place, the shared Data object (users, shelf, reads,
 * notes, comments, purchases, nextId), so that state lasts between calls for as long as this
 * instance lives, as do its own maps of uploaded avatars and pending SMS codes. Most replies carry
 * "101" for success or "104" for failure as strings, while the index/ account routes turn these
 * into the integer 200 or 104 through code200. Lists are filtered, sorted into copies and cut into
 * 1-based pages by the static helpers at the end.
 */
final class Api {
    final Data d;
    final Map<String, BackendServer.Upload> uploads = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Random random = new Random();

    Api(Data d) {
        this.d = d;
    }

    /** route: the path after "/api/", lower case, without a trailing slash. */
    Map<String, Object> call(String route, Map<String, String> p, Map<String, BackendServer.Upload> files) {
        Data.User u = user(p);
        // APIManager family (JSON body): a body naming a session that is no longer live gets 401.
        if ((route.startsWith("index/") || route.equals("ad/v14")) && !s(p, "uid").isEmpty() && u == null)
            return m("code", 401, "msg", "登录已过期，请重新登录", "data", m());
        switch (route) {
            case "novelbanner/v1": return banners(p);
            case "novelindex/v1": return home(u, p);
            case "novelindex/v2": return rank(u, p);
            case "novelindex/v3": return categories(p);
            case "novelindex/v4": return search(u, p);
            case "novelindex/v5": return ok(recommend(s(p, "ids"), num(p, "page", 1), s(p, "type")));
            case "novelindex/v6": return detail(u, p);
            case "novelindex/v7": return payInfo(u, p);
            case "novelindex/v8": return commentList(p);
            case "novelindex/v9": return addComment(u, p);
            case "novelindex/v10": return shelf(u, p);
            case "novelindex/v11": return addShelf(u, p);
            case "novelindex/v12": return bought(u, p);
            case "novelindex/v13": return reviews(u, p);
            case "novelindex/v14": return payRecords(u, p);
            case "novelindex/v15": return deleteShelf(u, p);
            case "novelindex/v16": return catalogue(u, p);
            case "novelindex/v17": return content(p);
            case "novelindex/v18": return addNote(u, p);
            case "novelindex/v19": return notes(u);
            case "ad/v2": return m("code", "101", "msg", "", "data", new ArrayList<>());
            case "checkmoney/v3": return u == null ? fail("请先登录") : vip(u) ? ok(m(), "VIP会员") : fail("未开通VIP");
            case "loginout/v1": if (u != null) u.token = ""; return ok(m());
            case "member/pointsforreading": return points(u);
            case "member/v1": return profile(p);
            case "login/v2": return login(p);
            case "useredit/v1": return edit(u, p);
            case "memberuploads/v1": return upload(u, files);
            // APIManager family: JSON body, success code int 200 (101 for ad/v14)
            case "index/smsverification": return code200(sms(p));
            case "index/userregister": return code200(register(p));
            case "index/login": return code200(login(p));
            case "index/changepassword": return code200(reset(p));
            case "index/indexwheel": return m("code", 200, "msg", "ok", "data", map(d.banners, b -> m("id", b.id, "title", b.title)));
            case "ad/v14": return m("code", 101, "msg", "ok", "data", m());
            default: return m("code", "404", "msg", "未知接口: " + route, "data", m());
        }
    }

    // ---- books and lists

    private Map<String, Object> banners(Map<String, String> p) {
        String type = s(p, "type"), cate = s(p, "cate");
        List<Data.Banner> l = filter(d.banners, b -> b.type.equals(type) && b.cate.equals(cate));
        if (l.isEmpty()) l = filter(d.banners, b -> b.type.equals(type));
        if (l.isEmpty()) l = d.banners;
        return ok(m("domain", d.domain, "list", map(l, b -> m("img", "/uploads/banner/" + b.id + ".png",
                "skip", b.skip, "title", b.title, "address", "/h5/banner/" + b.id + ".html"))));
    }

    private Map<String, Object> home(Data.User u, Map<String, String> p) {
        List<Data.Book> l = filter(d.books, b -> typeOk(b.type, s(p, "type")));
        List<Data.Book> best = sorted(l, BY_SALES), fresh = sorted(l, BY_CREATED);
        return ok(m("list", m("best", page(best, 1, 6, b -> homeItem(u, b)), "new", page(fresh, 1, 6, b -> homeItem(u, b)))));
    }

    private Map<String, Object> rank(Data.User u, Map<String, String> p) {
        String isdata = s(p, "isdata"), cid = s(p, "cid"), type = s(p, "type");
        int sex = num(p, "sex", 0);
        List<Data.Book> l = filter(d.books, b -> typeOk(b.type, type) && sexOk(b.sex, sex) && (cid.isEmpty() || b.cid.equals(cid)));
        if ("2".equals(isdata)) l = sorted(l, BY_CREATED);
        else if ("3".equals(isdata) && cid.isEmpty()) l = sorted(filter(l, b -> price(b.f_price) < price(b.price)),
                Comparator.comparing((Data.Book b) -> price(b.f_price) - price(b.price)));
        else if ("4".equals(isdata)) l = sorted(filter(l, b -> price(b.price) == 0), BY_SALES);
        else if ("5".equals(isdata)) l = sorted(filter(l, b -> b.is_original == 1), BY_SALES);
        else l = sorted(l, BY_SALES);
        return ok(m("list", page(l, num(p, "page", 1), 10, b -> bookItem(u, b, false))));
    }

    private Map<String, Object> categories(Map<String, String> p) {
        int sex = num(p, "sex", 0);
        return ok(m("list", map(filter(d.categories, c -> typeOk(c.type, s(p, "type")) && sexOk(c.sex, sex)), c -> m("id", c.id, "name", c.name))));
    }

    private Map<String, Object> search(Data.User u, Map<String, String> p) {
        String word = s(p, "name").toLowerCase(), type = s(p, "type");
        if (word.isEmpty()) return fail("请输入关键字");
        List<Data.Book> found = sorted(filter(d.books, b -> typeOk(b.type, type)
                && (b.name.toLowerCase().contains(word) || b.author.toLowerCase().contains(word))), BY_SALES);
        String ids = String.join(",", map(found, b -> b.id));
        Map<String, Object> rec = recommend(ids, 1, type);
        return ok(m("pageAll", rec.get("pageAll"), "ids", ids, "list", map(found, b -> bookItem(u, b, true)), "list_data", rec.get("list")));
    }

    /** Books of the type other than ids: those in the same categories as ids first, then by sales; 4 a page. */
    private Map<String, Object> recommend(String ids, int page, String type) {
        Set<String> ex = new HashSet<>(Arrays.asList(ids.split("[^0-9A-Za-z]+")));
        Set<String> cats = new HashSet<>(map(filter(d.books, b -> ex.contains(b.id)), b -> b.cid));
        List<Data.Book> l = sorted(filter(d.books, b -> typeOk(b.type, type) && !ex.contains(b.id)),
                Comparator.comparing((Data.Book b) -> cats.contains(b.cid) ? 0 : 1).thenComparing(BY_SALES));
        return m("pageAll", Math.max(1, (l.size() + 3) / 4), "list", page(l, page, 4, b -> m("id", b.id, "name", b.name, "author", b.author,
                "cover", cover(b), "is_level", b.is_level)));
    }

    private Map<String, Object> detail(Data.User u, Map<String, String> p) {
        Data.Book b = d.book(s(p, "id"));
        if (b == null) return fail("书籍不存在");
        List<Data.Comment> cs = commentsOf(b.id);
        Map<String, Object> r = bookItem(u, b, false);
        r.putAll(m("synopsis", b.synopsis, "free_content", b.free_content, "type", b.type,
                "comment", page(cs, 1, 3, this::commentItem), "comment_count", String.valueOf(cs.size())));
        return ok(m("list", r));
    }

    private Map<String, Object> commentList(Map<String, String> p) {
        return ok(m("list", page(commentsOf(s(p, "id")), num(p, "page", 1), 10, this::commentItem)));
    }

    // ---- shelf, reading

    private Map<String, Object> shelf(Data.User u, Map<String, String> p) {
        if (u == null) return ok(m("list", new ArrayList<>(), "last_data", new ArrayList<>()));
        List<Data.Book> l = new ArrayList<>();
        for (Data.Shelf s : reversed(d.shelf)) {
            Data.Book b = d.book(s.book);
            if (s.uid.equals(u.uid) && b != null && typeOk(b.type, s(p, "type"))) l.add(b);
        }
        Data.Book last = l.isEmpty() ? null : l.get(0);
        for (Data.Read r : reversed(d.reads)) {
            if (r.uid.equals(u.uid) && l.contains(d.book(r.book))) {
                last = d.book(r.book);
                break;
            }
        }
        List<Object> lastData = new ArrayList<>();
        if (last != null) {
            Map<String, Object> item = homeItem(u, last);
            item.put("synopsis", last.synopsis);
            item.put("per", per(u, last));
            lastData.add(item);
        }
        return ok(m("list", map(l, b -> homeItem(u, b)), "last_data", lastData));
    }

    private Map<String, Object> addShelf(Data.User u, Map<String, String> p) {
        Data.Book b = d.book(s(p, "id"));
        if (u == null) return fail("请先登录");
        if (b == null) return fail("书籍不存在");
        Data.Shelf s = shelfRow(u, b);
        if (s == null) {
            s = new Data.Shelf();
            s.uid = u.uid;
            s.book = b.id;
            s.sid = ++d.nextId;
        }
        d.shelf.remove(s);
        d.shelf.add(s);
        if (!s(p, "cid").isEmpty()) s.cid = s(p, "cid");
        return ok(m(), "加入成功");
    }

    private Map<String, Object> deleteShelf(Data.User u, Map<String, String> p) {
        if (u == null) return fail("请先登录");
        Set<String> ids = new HashSet<>(Arrays.asList(s(p, "ids").split("[^0-9A-Za-z]+")));
        d.shelf.removeIf(s -> s.uid.equals(u.uid) && ids.contains(s.book));
        return ok(m(), "删除成功");
    }

    private Map<String, Object> catalogue(Data.User u, Map<String, String> p) {
        Data.Book b = d.book(s(p, "id"));
        if (b == null) return fail("书籍不存在");
        Data.Shelf s = shelfRow(u, b);
        List<Object> l = new ArrayList<>();
        for (int i = 0; i < b.chapters.size(); i++) {
            Data.Chapter c = b.chapters.get(i);
            l.add(m("id", c.id, "title", c.title, "catalog", c.catalog, "type", "1", "status", locked(u, b, i) ? 3 : 1));
        }
        return ok(m("buy", price(b.price) > 0 && !bought(u, b) ? 1 : 0, "sid", s == null ? 0 : s.sid, "list", l));
    }

    /** v17, GET from the reader: no token, the uid alone says who reads. */
    private Map<String, Object> content(Map<String, String> p) {
        Data.Chapter c = d.chapter(s(p, "cid"));
        if (c == null) return chapter("104", "<p>章节不存在</p>");
        Data.Book b = d.book(c.book);
        Data.User u = d.user(s(p, "uid"));
        String html;
        if (locked(u, b, b.chapters.indexOf(c))) {
            html = "<p>本章需要购买本书或开通VIP后阅读。</p>";
        } else {
            StringBuilder sb = new StringBuilder();
            for (String t : c.text) sb.append("<p>").append(esc(t)).append("</p>");
            html = sb.toString();
            if (u != null) {
                d.reads.removeIf(r -> r.uid.equals(u.uid) && r.book.equals(b.id));
                Data.Read r = new Data.Read();
                r.uid = u.uid;
                r.book = b.id;
                r.cid = c.id;
                d.reads.add(r);
            }
        }
        return chapter("101", html);
    }

    private static Map<String, Object> chapter(String code, String html) {
        return m("code", code, "msg", "ok", "data", m("list", Collections.singletonList(m("c_content", html))));
    }

    private Map<String, Object> addNote(Data.User u, Map<String, String> p) {
        Data.Book b = d.book(s(p, "id"));
        if (u == null) return fail("请先登录");
        if (b == null) return fail("书籍不存在");
        if (s(p, "content").isEmpty() && s(p, "part").isEmpty()) return fail("请输入笔记内容");
        Data.Note n = new Data.Note();
        n.uid = u.uid;
        n.cid = s(p, "cid");
        n.part = s(p, "part");
        n.content = s(p, "content");
        d.notes.add(n);
        return ok(m(), "添加成功");
    }

    /** v19: the user's notes, newest first (the app itself does not list them). */
    private Map<String, Object> notes(Data.User u) {
        if (u == null) return fail("请先登录");
        return ok(m("list", map(filter(reversed(d.notes), n -> n.uid.equals(u.uid)), n -> m("cid", n.cid, "part", n.part, "content", n.content))));
    }

    // ---- comments, purchases (the user's records)

    private Map<String, Object> addComment(Data.User u, Map<String, String> p) {
        Data.Book b = d.book(s(p, "id"));
        int score = num(p, "score", 0);
        if (u == null) return fail("请先登录");
        if (b == null) return fail("书籍不存在");
        if (s(p, "content").isEmpty()) return fail("请输入评论内容");
        if (score < 1 || score > 5) return fail("请选择评分");
        Data.Comment c = new Data.Comment();
        c.uid = u.uid;
        c.book = b.id;
        c.score = String.valueOf(score);
        c.content = s(p, "content");
        c.time = now();
        d.comments.add(c);
        return ok(m(), "评论成功");
    }

    private Map<String, Object> reviews(Data.User u, Map<String, String> p) {
        if (u == null) return fail("请先登录");
        List<Data.Comment> l = filter(reversed(d.comments), c -> c.uid.equals(u.uid) && typeOk(d.book(c.book).type, s(p, "type")));
        return ok(m("list", page(l, num(p, "page", 1), 10, c -> {
            Map<String, Object> r = commentItem(c);
            r.put("name", d.book(c.book).name);
            return r;
        })));
    }

    private Map<String, Object> bought(Data.User u, Map<String, String> p) {
        if (u == null) return fail("请先登录");
        return ok(m("list", page(filter(reversed(d.purchases), x -> x.uid.equals(u.uid)), num(p, "page", 1), 10, x -> {
            Data.Book b = d.book(x.book);
            return m("id", b.id, "name", b.name, "author", b.author, "cover", cover(b), "info", b.info);
        })));
    }

    private Map<String, Object> payRecords(Data.User u, Map<String, String> p) {
        if (u == null) return fail("请先登录");
        return ok(m("list", page(filter(reversed(d.purchases), x -> x.uid.equals(u.uid)), num(p, "page", 1), 10,
                x -> m("name", d.book(x.book).name, "money", x.money, "paytype", x.paytype, "create_time", x.time))));
    }

    /** For tests only: the user's purchase of the book. */
    void buy(String uid, String book, String money) {
        Data.Purchase x = new Data.Purchase();
        x.uid = uid;
        x.book = book;
        x.money = money;
        x.time = now();
        d.purchases.add(x);
    }

    /** v7, billing stand-in: it never buys. */
    private Map<String, Object> payInfo(Data.User u, Map<String, String> p) {
        return fail(u == null ? "请先登录" : d.book(s(p, "id")) == null ? "书籍不存在" : "暂不支持在线支付");
    }

    // ---- account

    private Map<String, Object> points(Data.User u) {
        if (u == null) return fail("请先登录");
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        if (today.equals(u.pointsDay)) return ok(m(), "今日阅读奖励已领取");
        u.pointsDay = today;
        u.points += 10;
        return ok(m(), "阅读奖励10积分");
    }

    private Map<String, Object> profile(Map<String, String> p) {
        if (s(p, "uid").isEmpty()) return fail("请先登录");
        Data.User u = user(p);
        return u == null ? m("code", "105", "msg", "登录已过期，请重新登录", "data", m()) : ok(userItem(u));
    }

    private Map<String, Object> login(Map<String, String> p) {
        Data.User u = d.userByPhone(phone(p));
        if (u == null || phone(p).isEmpty() || !u.password.equals(s(p, "password"))) return fail("账号或密码错误");
        u.token = UUID.randomUUID().toString().replace("-", "");
        return ok(userItem(u), "登录成功");
    }

    private Map<String, Object> register(Map<String, String> p) {
        String phone = phone(p);
        if (phone.isEmpty() || s(p, "password").isEmpty()) return fail("请输入手机号和密码");
        if (d.userByPhone(phone) != null) return fail("该手机号已注册");
        Data.User u = new Data.User();
        u.uid = String.valueOf(++d.nextId);
        u.phone = phone;
        u.password = s(p, "password");
        u.nickname = "书友" + phone.substring(Math.max(0, phone.length() - 4));
        u.photo = d.domain + "/uploads/avatar/" + u.uid + ".png";
        d.users.add(u);
        Map<String, Object> r = login(p);
        r.put("msg", "注册成功");
        return r;
    }

    /** Stand-in SMS: makes a code and logs it to stdout instead of sending it. */
    private Map<String, Object> sms(Map<String, String> p) {
        if (phone(p).isEmpty()) return fail("请输入手机号");
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone(p), code);
        System.out.println("[backend] SMS code for " + phone(p) + ": " + code);
        return ok(m(), "验证码已发送");
    }

    private Map<String, Object> reset(Map<String, String> p) {
        Data.User u = d.userByPhone(phone(p));
        String pw = s(p, "password"), confirm = s(p, "confirm_password");
        if (u == null) return fail("该手机号未注册");
        if (s(p, "code").isEmpty() || !s(p, "code").equals(smsCodes.get(u.phone))) return fail("验证码错误");
        if (pw.isEmpty() || (!confirm.isEmpty() && !confirm.equals(pw))) return fail("请输入两次相同的新密码");
        smsCodes.remove(u.phone);
        u.password = pw;
        u.token = "";
        return ok(m(), "密码已重置");
    }

    private Map<String, Object> edit(Data.User u, Map<String, String> p) {
        if (u == null) return fail("请先登录");
        if (!s(p, "nickname").isEmpty()) u.nickname = s(p, "nickname");
        if (!s(p, "photo").isEmpty()) u.photo = s(p, "photo");
        return ok(m(), "修改成功");
    }

    /** The avatar: stored under a new path, which becomes the user's photo. */
    private Map<String, Object> upload(Data.User u, Map<String, BackendServer.Upload> files) {
        if (u == null) return fail("请先登录");
        if (files.isEmpty()) return fail("请选择图片");
        BackendServer.Upload f = files.values().iterator().next();
        String ext = f.filename.replaceAll("^.*\\.", "").toLowerCase();
        String path = "/uploads/avatar/" + u.uid + "_" + (++d.nextId) + "." + (ext.matches("png|jpe?g|gif|webp") ? ext : "png");
        uploads.put(path, f);
        u.photo = d.domain + path;
        return ok(m("url", u.photo), "上传成功");
    }

    // ---- items and per-user flags

    private Map<String, Object> homeItem(Data.User u, Data.Book b) {
        return m("id", b.id, "name", b.name, "author", b.author, "cover", cover(b), "status", String.valueOf(status(u, b)), "pdf_url", pdf(b));
    }

    /** A rank/detail item (flags as strings) or a search item (flags as ints). */
    private Map<String, Object> bookItem(Data.User u, Data.Book b, boolean ints) {
        boolean shelf = shelfRow(u, b) != null, buy = bought(u, b);
        return m("id", b.id, "name", b.name, "author", b.author, "cover", cover(b), "info", b.info,
                "major", b.major, "nominated_party", b.nominated_party, "number", b.number, "year", b.year,
                "price", b.price, "f_price", b.f_price, "pdf_url", pdf(b), "status", status(u, b),
                "shelf", ints ? (Object) (shelf ? 1 : 0) : shelf ? "1" : "0", "buy", ints ? (Object) (buy ? 1 : 0) : buy ? "1" : "0");
    }

    private Map<String, Object> commentItem(Data.Comment c) {
        Data.User w = d.user(c.uid);
        return m("nickname", w == null ? "" : w.nickname, "photo", w == null ? "" : w.photo,
                "score", c.score, "content", c.content, "create_time", c.time);
    }

    private Map<String, Object> userItem(Data.User u) {
        return m("uid", u.uid, "login_token", u.token, "nickname", u.nickname, "photo", u.photo, "level", u.level, "points", String.valueOf(u.points));
    }

    /** The request's user: uid and login_token must match a logged-in user. */
    private Data.User user(Map<String, String> p) {
        Data.User u = d.user(s(p, "uid"));
        return u != null && !u.token.isEmpty() && u.token.equals(s(p, "login_token")) ? u : null;
    }

    private boolean vip(Data.User u) {
        return u != null && "2".equals(u.level);
    }

    private boolean bought(Data.User u, Data.Book b) {
        return u != null && !filter(d.purchases, x -> x.uid.equals(u.uid) && x.book.equals(b.id)).isEmpty();
    }

    /** 2 = a priced PDF book or a VIP book that the user may not read yet. */
    private int status(Data.User u, Data.Book b) {
        boolean locked = "1".equals(b.type) && price(b.price) > 0 || "1".equals(b.is_level) && !vip(u);
        return locked && !bought(u, b) ? 2 : 1;
    }

    /** A paid chapter, or any but the first of a VIP book, is locked unless bought or VIP. */
    private boolean locked(Data.User u, Data.Book b, int index) {
        Data.Chapter c = b.chapters.get(index);
        return (c.paid || ("1".equals(b.is_level) && index > 0)) && !vip(u) && !bought(u, b);
    }

    private Data.Shelf shelfRow(Data.User u, Data.Book b) {
        if (u != null) for (Data.Shelf s : d.shelf) if (s.uid.equals(u.uid) && s.book.equals(b.id)) return s;
        return null;
    }

    /** Reading progress in percent: the last read (or shelved) chapter's place in the book. */
    private String per(Data.User u, Data.Book b) {
        if (u == null) return "0";
        Data.Shelf s = shelfRow(u, b);
        String cid = s == null ? "" : s.cid;
        for (Data.Read r : d.reads) if (r.uid.equals(u.uid) && r.book.equals(b.id)) cid = r.cid;
        Data.Chapter c = d.chapter(cid);
        int i = c == null ? -1 : b.chapters.indexOf(c);
        return String.valueOf(i < 0 ? 0 : Math.round(100f * (i + 1) / b.chapters.size()));
    }

    private List<Data.Comment> commentsOf(String book) {
        return filter(reversed(d.comments), c -> c.book.equals(book));
    }

    private static String cover(Data.Book b) {
        return "/uploads/cover/" + b.id + ".png";
    }

    private static String pdf(Data.Book b) {
        return "1".equals(b.type) ? "/uploads/pdf/" + b.id + ".pdf" : "";
    }

    private static final Comparator<Data.Book> BY_SALES = Comparator.comparing((Data.Book b) -> -b.sales);
    private static final Comparator<Data.Book> BY_CREATED = Comparator.comparing((Data.Book b) -> b.created).reversed();

    /** "1" asks for PDF books, any other type for the text books; empty asks for all. */
    private static boolean typeOk(String have, String want) {
        return want.isEmpty() || ("1".equals(want) == "1".equals(have));
    }

    private static boolean sexOk(int have, int want) {
        return want == 0 || have == 0 || have == want;
    }

    // ---- small helpers

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return r;
    }

    private static Map<String, Object> ok(Object data) {
        return ok(data, "ok");
    }

    private static Map<String, Object> ok(Object data, String msg) {
        return m("code", "101", "msg", msg, "data", data);
    }

    private static Map<String, Object> fail(String msg) {
        return m("code", "104", "msg", msg, "data", m());
    }

    private static Map<String, Object> code200(Map<String, Object> r) {
        r.put("code", "101".equals(r.get("code")) ? 200 : 104);
        return r;
    }

    /** One page (1-based) of l, each item made by f. */
    private static <T, R> List<R> page(List<T> l, int page, int size, Function<T, R> f) {
        int from = Math.max(0, (page - 1) * size);
        return from >= l.size() ? new ArrayList<R>() : map(l.subList(from, Math.min(l.size(), from + size)), f);
    }

    private static <T> List<T> filter(Collection<T> c, Predicate<T> f) {
        List<T> r = new ArrayList<>();
        for (T t : c) if (f.test(t)) r.add(t);
        return r;
    }

    private static <T, R> List<R> map(Collection<T> c, Function<T, R> f) {
        List<R> r = new ArrayList<>();
        for (T t : c) r.add(f.apply(t));
        return r;
    }

    private static <T> List<T> sorted(List<T> l, Comparator<T> c) {
        List<T> r = new ArrayList<>(l);
        r.sort(c);
        return r;
    }

    private static <T> List<T> reversed(List<T> l) {
        List<T> r = new ArrayList<>(l);
        Collections.reverse(r);
        return r;
    }

    /** A form value; the app sends a null field as the text "null". */
    private static String s(Map<String, String> p, String k) {
        String v = p.get(k);
        return v == null || "null".equals(v) ? "" : v.trim();
    }

    private static String phone(Map<String, String> p) {
        return s(p, "phone").isEmpty() ? s(p, "mobile") : s(p, "phone");
    }

    private static int num(Map<String, String> p, String k, int def) {
        try {
            return Integer.parseInt(s(p, k));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static double price(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
