/*
 * Plays the startup logo: init loads three images from the logores folder under the assets prefix
 * and resets a frame counter, then each paint call clears the screen to white and draws the second
 * image at the screen centre. Once the counter passes thirty frames, the images are released and
 * the owning GSPlay is switched to mode 5, so init must run before painting.
 */
package st.logo;

import com.dralatec.pub.Debug;
import com.dralatec.pub.GCanvas;
import com.dralatec.pub.Graphics;
import com.dralatec.pub.Image;
import com.dralatec.pub.UI;

import java.io.IOException;

import st.GSPlay;

/**
 * 显示游戏启动logo
 * 
 */
public class Logo {
    /**
     * Counts frames drawn from the twenty-first on; init never resets it.
     */
    private int count;
    /**
     * Frames painted since init; decides when the logo ends.
     */
    private int iLoading;

    /**
     * 资源目录
     */
    public static final String PATH = GSPlay.getAssetsPrefix() + "logores/";
    /** qq的图片 */
    private Image imgLogo1;
    /** qq的图片 */
    private Image imgLogo2;
    /** qq的图片 */
    private Image imgLogo3;

    /** 背景颜色 */
    private int spBackColor;

    private GSPlay gs;

    public Logo(GSPlay gs) {
        this.gs = gs;
    }

    /**
     * 初始化
     */
    public void init() {
        iLoading = 0;
        initQQ();
    }

    /**
     * Builds the path as PATH plus name plus ".png"; on IOException the trace is printed and null
     * is returned.
     */
    public static Image createImage(String filename) {
        Debug.print("加载图片 " + filename);
        Image i = null;
        try {
            i = Image.createImage(PATH + filename + ".png");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return i;
    }

    public void changeMode() {
        // Restarts the logo by reloading the images and zeroing the frame counter.
        init();
    }

    /**
     * 绘制(qq logo的情况)
     */
    public void paint(Graphics g) {
        paint_QQ(g);
    }

    /**
     * 初始化(qq logo的情况)
     */
    private void initQQ() {
        Debug.print("获得 qq logo 图片 ");
        imgLogo1 = createImage("0");
        imgLogo2 = createImage("1");
        imgLogo3 = createImage("2");
        int[] rgb = new int[1];
        spBackColor = rgb[0] & 0xFFFFFF;
        System.out.println("spBackColor = " + spBackColor);
    }

    /**
     * 动画播放(qq logo的情况)
     */
    private void paint_QQ(Graphics g) {
        GCanvas.g.setClip(0, 0, UI.cw, UI.ch);
        int step = 10;
        if (iLoading < step) {
            GCanvas.clearScreen(0xffffff);
            GCanvas.g.drawImage(imgLogo2, UI.cw >> 1, UI.ch >> 1,
                    3);
        } else if (iLoading < 20) {
            GCanvas.g.setClip(0, 0, UI.cw, UI.ch);
            GCanvas.clearScreen(0xffffff);
            GCanvas.g.drawImage(imgLogo2, UI.cw >> 1, UI.ch >> 1,
                    3);
        } else {
            count++;
            GCanvas.clearScreen(0xffffff);
            GCanvas.g.setClip(0, 0, UI.cw, UI.ch);
            GCanvas.g.drawImage(imgLogo2, UI.cw >> 1, UI.ch >> 1,
                    3);
        }

        iLoading++;

        // With step 10 the limit is 30: iLoading reaches 31 on the 31st paint call after init,
        // which ends the logo.
        if (iLoading > step + 20) {
            // 结束logo
            imgLogo1 = null;
            imgLogo2 = null;
            imgLogo3 = null;
            System.gc();
            gs.setMode(5);
        }
    }

}
