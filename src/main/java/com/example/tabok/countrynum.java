package com.example.tabok;

/**
 * One country of the country list: its code, its name and how many stations it has.
 */
public class countrynum {
	String country;
	String cname;
	int num;

	/**
	 * num is the station count. The country list shows it as, for example, "Austria (3)".
	 */
	public countrynum(String country, String cname, int num) {
		this.country = country;
		this.cname = cname;
		this.num = num;
	}

	public String getCountry() {
		return country;
	}

	public String getCname() {
		return cname;
	}

	public void setCname(String cname) {
		this.cname = cname;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

}
