package com.fendano.Unknown.comman.services.gsonvo;

/**
 * The language reply. Every label the app shows comes from GetLanguage, whose field names are the
 * reply's keys.
 */
public class GetLanguageData {

    private GetLanguage data;

    public GetLanguage getData() {
        return data;
    }

    public static class GetLanguage {

        // The order, return and notification screens' labels.
        private String cancelorder;
        private String cancelreturn;
        private String pendingorder;
        private String quantity;
        private String reason;
        private String reasonforcancel;
        private String reorder;
        private String returnitem;
        private String returns;
        private String total;

        public String getCancelorder() {
            return cancelorder;
        }

        public String getCancelreturn() {
            return cancelreturn;
        }

        public String getPendingorder() {
            return pendingorder;
        }

        public String getQuantity() {
            return quantity;
        }

        public String getReason() {
            return reason;
        }

        public String getReasonforcancel() {
            return reasonforcancel;
        }

        public String getReorder() {
            return reorder;
        }

        public String getReturnitem() {
            return returnitem;
        }

        public String getReturns() {
            return returns;
        }

        public String getTotal() {
            return total;
        }

        private String about;
        private String account;
        private String brands;
        private String cancel;
        private String categories;
        private String checkinternet;
        private String continueshopping;
        private String entercode;
        private String enteremail;
        private String feedback;
        private String higuest;
        private String home;
        private String howwouldyourate;
        private String login;
        private String loginorsignup;
        private String manufactures;
        private String movetowishlist;
        private String no;
        private String nodataavailable;
        private String nodatafound;
        private String noproductinwishlist;
        private String notabletocommunicatewithserver;
        private String orders;
        private String outofstock;
        private String pleaseentermessage;
        private String pleaseentertitle;
        private String pleasegiverating;
        private String pleaselogintogivefeedback;
        private String powerbyqes;
        private String remove;
        private String removefromwishlist;
        private String removeormovetowishlist;
        private String stroff;
        private String stryourorder;
        private String submit;
        private String subscribe;
        private String subscribefornews;
        private String thankyou;
        private String thankyoufororder;
        private String title;
        private String transactionabort;
        private String version;
        private String wanttoexist;
        private String welcome;
        private String wishlist;
        private String writeamessage;
        private String yes;
        private String zopimchat;

        public String getAbout() {
            return about;
        }

        public String getAccount() {
            return account;
        }

        public String getBrands() {
            return brands;
        }

        public String getCancel() {
            return cancel;
        }

        public String getCategories() {
            return categories;
        }

        public String getCheckinternet() {
            return checkinternet;
        }

        public String getContinueshopping() {
            return continueshopping;
        }

        public String getEntercode() {
            return entercode;
        }

        public String getEnteremail() {
            return enteremail;
        }

        public String getFeedback() {
            return feedback;
        }

        public String getHiguest() {
            return higuest;
        }

        public String getHome() {
            return home;
        }

        public String getHowwouldyourate() {
            return howwouldyourate;
        }

        public String getLogin() {
            return login;
        }

        public String getLoginorsignup() {
            return loginorsignup;
        }

        public String getManufactures() {
            return manufactures;
        }

        public String getMovetowishlist() {
            return movetowishlist;
        }

        public String getNo() {
            return no;
        }

        public String getNodataavailable() {
            return nodataavailable;
        }

        public String getNodatafound() {
            return nodatafound;
        }

        public String getNoproductinwishlist() {
            return noproductinwishlist;
        }

        public String getNotabletocommunicatewithserver() {
            return notabletocommunicatewithserver;
        }

        public String getOrders() {
            return orders;
        }

        public String getOutofstock() {
            return outofstock;
        }

        public String getPleaseentermessage() {
            return pleaseentermessage;
        }

        public String getPleaseentertitle() {
            return pleaseentertitle;
        }

        public String getPleasegiverating() {
            return pleasegiverating;
        }

        public String getPleaselogintogivefeedback() {
            return pleaselogintogivefeedback;
        }

        public String getPowerbyqes() {
            return powerbyqes;
        }

        public String getRemove() {
            return remove;
        }

        public String getRemovefromwishlist() {
            return removefromwishlist;
        }

        public String getRemoveormovetowishlist() {
            return removeormovetowishlist;
        }

        public String getStroff() {
            return stroff;
        }

        public String getStryourorder() {
            return stryourorder;
        }

        public String getSubmit() {
            return submit;
        }

        public String getSubscribe() {
            return subscribe;
        }

        public String getSubscribefornews() {
            return subscribefornews;
        }

        public String getThankyou() {
            return thankyou;
        }

        public String getThankyoufororder() {
            return thankyoufororder;
        }

        public String getTitle() {
            return title;
        }

        public String getTransactionabort() {
            return transactionabort;
        }

        public String getVersion() {
            return version;
        }

        public String getWanttoexist() {
            return wanttoexist;
        }

        public String getWelcome() {
            return welcome;
        }

        public String getWishlist() {
            return wishlist;
        }

        public String getWriteamessage() {
            return writeamessage;
        }

        public String getYes() {
            return yes;
        }

        public String getZopimchat() {
            return zopimchat;
        }
    }
}
