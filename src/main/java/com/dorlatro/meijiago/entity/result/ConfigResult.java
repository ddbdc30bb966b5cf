/*
 * Shop-wide configuration values such as site and goods URLs, currency and time formats, closure
 * flags, service phone and official information, all held as plain Strings.
 */
package com.dorlatro.meijiago.entity.result;

public class ConfigResult {
    public String site_url;
    public String goods_url;
    public String currency_format;
    public String time_format;
    public String bonus_rule;
    public String shop_reg_closed;
    public String shop_desc;
    public String shop_closed;
    public String close_comment;
    public String service_phone;
    public String official_version;
    public String official_statement;
    public String official_website;
    public String official_service;

}
