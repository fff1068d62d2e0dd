/*
 * Returns a fixed compatibility string through a strategy interface. The field is always an API17
 * instance, so getStr returns "17". The private constructors of the nested classes allow only this
 * class to create them.
 */
package com.jieli.watchtool.data.bean;

public class CompatRes {
    private ICompatRes iCompatRes = new API17();

    public String getStr() {
        return iCompatRes.getStr();
    }

    public static class API17 implements ICompatRes {
        private API17() {
        }

        @Override
        public String getStr() {
            return "17";
        }
    }

    public static class API18 implements ICompatRes {
        private API18() {
        }

        @Override
        public String getStr() {
            return "18";
        }
    }

    public static class API19 implements ICompatRes {
        private API19() {
        }

        @Override
        public String getStr() {
            return "19";
        }
    }


    public interface ICompatRes {
        String getStr();
    }
}
