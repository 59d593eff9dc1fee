// Stand-in for the app's backend (its real server can't be had here): the files it serves, made from
// the data set: covers, banners and avatars as small solid PNGs, PDF books with a two-level outline
// (generated with PDFBox), banner pages and the privacy page.
package backend;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDDocumentOutline;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class Files {
    static final class File {
        final String type;
        final byte[] bytes;

        File(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    private static final Pattern PATH = Pattern.compile("/(uploads/cover|uploads/pdf|uploads/banner|uploads/avatar|h5/banner)/(\\w+)\\.(png|pdf|html)");
    private static final int[] COLOURS = {0x3F6FB5, 0xC0504D, 0x4E9A54, 0x8064A2, 0xD08A2C, 0x2E8B9A, 0x7A5C3E, 0x9B3D6B};
    private final Api api;
    private final Map<String, byte[]> pdfs = new HashMap<>();

    Files(Api api) {
        this.api = api;
    }

    /** The file at path, or null (404). */
    File get(String path) throws IOException {
        Data d = api.d;
        if (path.equals("/news/agreement.php")) return html("隐私政策", d.agreement);
        BackendServer.Upload up = api.uploads.get(path);
        if (up != null) return new File(up.type.isEmpty() ? "application/octet-stream" : up.type, up.bytes);
        Matcher m = PATH.matcher(path);
        if (!m.matches()) return null;
        String kind = m.group(1), id = m.group(2);
        Data.Book b = d.book(id);
        switch (kind + "." + m.group(3)) {
            case "uploads/cover.png": return b == null ? null : new File("image/png", png(150, 200, colour(id)));
            case "uploads/pdf.pdf":
                if (b == null || !"1".equals(b.type)) return null;
                if (!pdfs.containsKey(id)) pdfs.put(id, pdf(b));
                return new File("application/pdf", pdfs.get(id));
            case "uploads/avatar.png": return d.user(id) == null ? null : new File("image/png", png(96, 96, colour("u" + id)));
            default:
                for (Data.Banner x : d.banners) {
                    if (!x.id.equals(id)) continue;
                    if (kind.equals("h5/banner") && m.group(3).equals("html")) return html(x.title, Collections.singletonList(x.text));
                    if (kind.equals("uploads/banner") && m.group(3).equals("png")) return new File("image/png", png(750, 300, colour("b" + id)));
                }
                return null;
        }
    }

    private static int colour(String seed) {
        return COLOURS[Math.abs(seed.hashCode() % COLOURS.length)];
    }

    private static File html(String title, List<String> paragraphs) {
        StringBuilder sb = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>")
                .append(Api.esc(title)).append("</title></head><body><h3>").append(Api.esc(title)).append("</h3>");
        for (String p : paragraphs) sb.append("<p>").append(Api.esc(p)).append("</p>");
        return new File("text/html; charset=utf-8", sb.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
    }

    /** A solid w x h PNG of one colour. */
    static byte[] png(int w, int h, int rgb) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            byte[] row = new byte[1 + 3 * w];
            for (int x = 0; x < w; x++) {
                row[1 + 3 * x] = (byte) (rgb >> 16);
                row[2 + 3 * x] = (byte) (rgb >> 8);
                row[3 + 3 * x] = (byte) rgb;
            }
            for (int y = 0; y < h; y++) z.write(row);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream o = new DataOutputStream(out);
        o.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(o, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(o, "IDAT", raw.toByteArray());
        chunk(o, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(DataOutputStream o, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        o.writeInt(data.length);
        o.write(t);
        o.write(data);
        o.writeInt((int) crc.getValue());
    }

    /** A title page, then one page per section; the outline has the chapters and, under each, its sections. */
    static byte[] pdf(Data.Book b) throws IOException {
        try (PDDocument doc = new PDDocument()) {
            PDDocumentOutline outline = new PDDocumentOutline();
            doc.getDocumentCatalog().setDocumentOutline(outline);
            doc.getDocumentInformation().setTitle(b.name);
            page(doc, b.en, "", "Sample e-book " + b.id + ", a stand-in file of the book store. " + b.toc.size() + " chapters.");
            for (Data.Toc t : b.toc) {
                PDOutlineItem chapter = null;
                for (String[] s : t.s) {
                    PDPage pg = page(doc, t.e, s[1], s[2]);
                    if (chapter == null) {
                        chapter = item(t.t, pg);
                        outline.addLast(chapter);
                    }
                    chapter.addLast(item(s[0], pg));
                }
            }
            outline.openNode();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            doc.save(out);
            return out.toByteArray();
        }
    }

    private static PDOutlineItem item(String title, PDPage page) {
        PDOutlineItem i = new PDOutlineItem();
        i.setTitle(title);
        i.setDestination(page);
        return i;
    }

    private static PDPage page(PDDocument doc, String heading, String sub, String text) throws IOException {
        PDPage page = new PDPage(PDRectangle.A5);
        doc.addPage(page);
        PDFont bold = PDType1Font.HELVETICA_BOLD, plain = PDType1Font.HELVETICA;
        try (PDPageContentStream cs = new PDPageContentStream(doc, page)) {
            cs.beginText();
            cs.newLineAtOffset(40, page.getMediaBox().getHeight() - 60);
            cs.setLeading(16);
            cs.setFont(bold, 14);
            cs.showText(heading);
            cs.newLine();
            if (!sub.isEmpty()) {
                cs.setFont(bold, 12);
                cs.newLine();
                cs.showText(sub);
                cs.newLine();
            }
            cs.setFont(plain, 10);
            cs.newLine();
            for (String line : wrap(text, 62)) {
                cs.showText(line);
                cs.newLine();
            }
            cs.endText();
            cs.beginText();
            cs.setFont(plain, 9);
            cs.newLineAtOffset(page.getMediaBox().getWidth() / 2 - 10, 30);
            cs.showText("- " + doc.getNumberOfPages() + " -");
            cs.endText();
        }
        return page;
    }

    private static List<String> wrap(String text, int width) {
        List<String> lines = new ArrayList<>();
        StringBuilder line = new StringBuilder();
        for (String w : text.split(" ")) {
            if (line.length() > 0 && line.length() + w.length() >= width) {
                lines.add(line.toString());
                line.setLength(0);
            }
            line.append(line.length() > 0 ? " " : "").append(w);
        }
        if (line.length() > 0) lines.add(line.toString());
        return lines;
    }
}
