/*
 * Holds one music item's metadata in public mutable fields: several text fields, an int id, a long
 * duration and a cover Bitmap.
 */
package feis.kuyi6430.en.media;

import android.graphics.Bitmap;

/**
 * 音乐储存
 */
public class JvMusic {
    /**
     * 标题
     */
    public String 标题;
    /**
     * 名称
     */
    public String 名称;
    /**
     * 路径
     */
    public String 路径;
    /**
     * 专辑
     */
    public String 专辑;
    /**
     * 作者
     */
    public String 作者;
    /**
     * 内码
     */
    public int id;
    /**
     * 时长
     */
    public long 时长;
    /**
     * 专辑封面
     */
    public Bitmap 封面;

    /**
     * Strings start empty and id and duration start at -1; the cover stays null.
     */
    public JvMusic(){
        路径 = "";
        时长 = -1;
        专辑 = "";
        作者 = "";
        名称 = "";
        标题 = "";
        id = -1;
    }

    @Override
    public String  toString() {
        // id and the cover are not printed.
        return "标题:" + 标题 +"\n名称:" + 名称 +"\n专辑:" + 专辑 +"\n作者:" + 作者 + "\n时长:" + 时长 + "\n路径:" + 路径;
    }
}
