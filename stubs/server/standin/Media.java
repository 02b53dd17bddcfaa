// Stand-in for the app's backend, which can't be had here: placeholder images, captcha PNGs, the APK bytes.
package standin;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Random;

final class Media {

    static {
        // No display here; AWT must run headless
        System.setProperty("java.awt.headless", "true");
    }

    static final int APK_SIZE = 300 * 1024;
    private static byte[] apk;

    private Media() {}

    // 64x64 light square with one filled circle; colour from the name
    static byte[] icon(String name) {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(245, 245, 245));
        g.fillRect(0, 0, 64, 64);
        float hue = (name.hashCode() & 0xffff) / 65536f;
        g.setColor(Color.getHSBColor(hue, 0.65f, 0.85f));
        g.fillOval(8, 8, 48, 48);
        g.dispose();
        return png(img);
    }

    // 100x40 captcha: dark text on a light background
    static byte[] captcha(String text) {
        BufferedImage img = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(new Color(236, 240, 245));
        g.fillRect(0, 0, 100, 40);
        g.setColor(new Color(30, 40, 70));
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 24));
        for (int i = 0; i < text.length(); i++) {
            g.drawString(String.valueOf(text.charAt(i)), 10 + i * 21, 29);
        }
        g.dispose();
        return png(img);
    }

    private static byte[] png(BufferedImage img) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // Fixed pseudo-random bytes (fixed seed), the same every run; callers must not modify
    static synchronized byte[] apk() {
        if (apk == null) {
            byte[] b = new byte[APK_SIZE];
            new Random(20240601L).nextBytes(b);
            apk = b;
        }
        return apk;
    }
}
