// Stand-in for the app's backend, which can't be had here: the product data, read from products.json.
package standin;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

final class Catalog {

    // Shapes of products.json
    record Product(int id, String name, String icon, int minAmount, int maxAmount, double dayRate,
                   String term, String sellPoint, List<Integer> categories, List<Integer> flags) {}

    record AdDef(String image, int productId) {}

    record UiRule(String channelCode, String version, int uiType) {}

    record Category(int id, String name) {}

    record Data(List<Product> products, List<Integer> recommend, List<AdDef> ads,
                @SerializedName("float") Map<String, AdDef> floatAds, List<UiRule> ui,
                List<Category> categories) {}

    private final Data data;

    private Catalog(Data data) {
        this.data = data;
    }

    static Catalog load() {
        try (InputStream in = StandInServer.class.getResourceAsStream("products.json")) {
            if (in == null) {
                throw new IllegalStateException("products.json not found on the classpath");
            }
            try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                Data d = new Gson().fromJson(r, Data.class);
                // Fail early if the data file is incomplete
                Objects.requireNonNull(d.products(), "products");
                Objects.requireNonNull(d.recommend(), "recommend");
                Objects.requireNonNull(d.ads(), "ads");
                Objects.requireNonNull(d.floatAds(), "float");
                Objects.requireNonNull(d.ui(), "ui");
                Objects.requireNonNull(d.categories(), "categories");
                if (d.recommend().size() != 4) {
                    throw new IllegalStateException("recommend needs four product ids");
                }
                return new Catalog(d);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    Product find(int id) {
        for (Product p : data.products()) {
            if (p.id() == id) {
                return p;
            }
        }
        return null;
    }

    List<Category> categories() {
        return data.categories();
    }

    static String imageUrl(String base, String name) {
        return base + "img/" + name + ".png";
    }

    static String h5Url(String base, int productId) {
        return base + "h5/" + productId + ".html";
    }

    // The Product object the app reads
    Map<String, Object> productJson(Product p, String base) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("productId", p.id());
        m.put("productName", p.name());
        m.put("productIconUrl", imageUrl(base, p.icon()));
        m.put("productH5Url", h5Url(base, p.id()));
        m.put("loanTerm", p.term());
        m.put("dayLoanRate", p.dayRate());
        m.put("productSellPoint", p.sellPoint());
        m.put("maxLoanAmount", p.maxAmount());
        m.put("minLoanAmount", p.minAmount());
        return m;
    }

    List<Map<String, Object>> productList(List<Product> list, String base) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Product p : list) {
            out.add(productJson(p, base));
        }
        return out;
    }

    // Home page: hot products, four recommend slots, ads
    Map<String, Object> home(String base) {
        List<Product> hot = new ArrayList<>();
        for (Product p : data.products()) {
            if (p.flags() != null && p.flags().contains(1)) {
                hot.add(p);
            }
        }
        String[] slots = {"firstField", "secondField", "thirdField", "fourthField"};
        Map<String, Object> recommend = new LinkedHashMap<>();
        for (int i = 0; i < slots.length; i++) {
            Product p = find(data.recommend().get(i));
            if (p == null) {
                recommend.put(slots[i], null);
                continue;
            }
            Map<String, Object> slot = new LinkedHashMap<>();
            slot.put("id", String.valueOf(p.id()));
            slot.put("title", p.name());
            slot.put("productIconUrl", imageUrl(base, p.icon()));
            slot.put("productId", String.valueOf(p.id()));
            recommend.put(slots[i], slot);
        }
        List<Map<String, Object>> ads = new ArrayList<>();
        for (AdDef a : data.ads()) {
            Map<String, Object> ad = new LinkedHashMap<>();
            ad.put("adImgUrl", imageUrl(base, a.image()));
            ad.put("adProductH5Url", h5Url(base, a.productId()));
            ad.put("productId", a.productId());
            ads.add(ad);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("hotProductList", productList(hot, base));
        m.put("recommend", recommend);
        m.put("adList", ads);
        return m;
    }

    // One page of products; cateId / flag null means no filter
    Map<String, Object> page(int currentPage, int pageSize, Integer cateId, Integer flag, String base) {
        List<Product> hits = new ArrayList<>();
        for (Product p : data.products()) {
            if (cateId != null && (p.categories() == null || !p.categories().contains(cateId))) {
                continue;
            }
            if (flag != null && (p.flags() == null || !p.flags().contains(flag))) {
                continue;
            }
            hits.add(p);
        }
        long from = (long) (currentPage - 1) * pageSize;
        int start = (int) Math.min(from, hits.size());
        int end = (int) Math.min(from + pageSize, hits.size());
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("dataList", productList(hits.subList(start, end), base));
        m.put("currentPage", currentPage);
        m.put("pageSize", pageSize);
        m.put("total", hits.size());
        return m;
    }

    // Floating ad for an app package, or null
    Map<String, Object> floatAd(String packageName, String base) {
        AdDef a = packageName == null ? null : data.floatAds().get(packageName);
        if (a == null) {
            return null;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("adImgUrl", imageUrl(base, a.image()));
        m.put("adProductH5Url", h5Url(base, a.productId()));
        return m;
    }

    // uiType of the first rule matching both channel and version, else 0
    int uiType(String channelCode, String version) {
        for (UiRule r : data.ui()) {
            if (Objects.equals(r.channelCode(), channelCode) && Objects.equals(r.version(), version)) {
                return r.uiType();
            }
        }
        return 0;
    }
}
