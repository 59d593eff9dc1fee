// Stand-in for the app's backend (its real server can't be had here): the data set, loaded from
// stubs/backend/data.json, and the in-memory per-user state.
package backend;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class Data {
    static final class Category { String id = "", name = "", type = ""; int sex; }
    /** A PDF book's chapter: Chinese title, English title, sections [title, English title, English text]. */
    static final class Toc { String t = "", e = ""; List<String[]> s = new ArrayList<>(); }
    static final class Chapter { String id = "", book = "", title = "", catalog = ""; boolean paid; List<String> text = new ArrayList<>(); }
    static final class Book {
        String id = "", type = "", cid = "", name = "", en = "", author = "", info = "", synopsis = "", free_content = "";
        String major = "", nominated_party = "", number = "", year = "", price = "0", f_price = "0", is_level = "0", created = "";
        int sex, is_original, sales;
        List<Toc> toc = new ArrayList<>();
        List<Chapter> chapters = new ArrayList<>();
    }
    static final class Banner { String id = "", type = "", cate = "", title = "", skip = "0", text = ""; }
    static final class User {
        String uid = "", phone = "", password = "", nickname = "", photo = "", level = "1", token = "", pointsDay = "";
        int points;
    }
    static final class Purchase { String uid = "", book = "", money = "", paytype = "元", time = ""; }
    static final class Shelf { String uid = "", book = "", cid = ""; int sid; }
    static final class Read { String uid = "", book = "", cid = ""; }
    static final class Comment { String uid = "", book = "", score = "", content = "", time = ""; }
    static final class Note { String uid = "", cid = "", part = "", content = ""; }

    String domain = "http://api.study.example";
    List<Category> categories = new ArrayList<>();
    List<Book> books = new ArrayList<>();
    List<Banner> banners = new ArrayList<>();
    List<User> users = new ArrayList<>();
    List<Purchase> purchases = new ArrayList<>();
    List<Shelf> shelf = new ArrayList<>();     // oldest first; an update moves the entry to the end
    List<Read> reads = new ArrayList<>();      // last read chapter per (user, book), same order
    List<Comment> comments = new ArrayList<>(); // oldest first
    List<Note> notes = new ArrayList<>();
    List<String> agreement = new ArrayList<>();
    int nextId = 5000;

    static Data load() {
        File f = null;
        for (File dir = new File(System.getProperty("user.dir")).getAbsoluteFile(); f == null && dir != null; dir = dir.getParentFile()) {
            File c = new File(dir, "stubs/backend/data.json");
            if (c.isFile()) f = c;
        }
        if (f == null) throw new IllegalStateException("stubs/backend/data.json not found");
        try (Reader r = new InputStreamReader(new FileInputStream(f), StandardCharsets.UTF_8)) {
            Data d = new Gson().fromJson(r, Data.class);
            d.prepare();
            return d;
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + f, e);
        }
    }

    /** Gives ids to chapters and shelf rows. */
    private void prepare() {
        for (Book b : books) {
            for (int i = 0; i < b.chapters.size(); i++) {
                b.chapters.get(i).book = b.id;
                b.chapters.get(i).id = String.valueOf(Integer.parseInt(b.id) * 100 + i + 1);
            }
        }
        for (User u : users) u.photo = domain + "/uploads/avatar/" + u.uid + ".png";
        comments.sort(Comparator.comparing((Comment c) -> c.time));
        for (Shelf s : shelf) s.sid = ++nextId;
    }

    Book book(String id) {
        for (Book b : books) if (b.id.equals(id)) return b;
        return null;
    }

    User user(String uid) {
        for (User u : users) if (u.uid.equals(uid) && !uid.isEmpty()) return u;
        return null;
    }

    User userByPhone(String phone) {
        for (User u : users) if (u.phone.equals(phone)) return u;
        return null;
    }

    Chapter chapter(String id) {
        for (Book b : books) for (Chapter c : b.chapters) if (c.id.equals(id)) return c;
        return null;
    }
}
