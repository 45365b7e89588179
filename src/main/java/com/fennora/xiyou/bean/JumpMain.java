/*
 * Holds one integer shared app-wide through a lazily created singleton, which callers set before
 * opening another screen.
 */
package com.fennora.xiyou.bean;

public class JumpMain {

    private static JumpMain bean;
    private int main;

    //单例模式
    public static JumpMain getInstance() {
        if (bean == null) {
            synchronized (JumpMain.class) {
                // The second check, made inside the lock, keeps two racing threads from each
                // creating an instance.
                if (bean == null) {
                    bean = new JumpMain();
                }
            }
        }
        return bean;
    }

    public int getMain() {
        return main;
    }

    public void setMain(int main) {
        this.main = main;
    }

}
