/*
 * Holds one station entirely as strings. The first eight constructor arguments are its
 * station-list entry and have getters only. The last nine are its measurement, each with a setter
 * so that a reload can overwrite it in place.
 */
package com.example.tabok;

/**
 * One station: its fixed data from the station list, then its latest measurement, which
 * ParseStation fills in through the setters.
 */
public class adatok {
	/**
	 * Package-private, so code in this package can also read and write these directly, not only
	 * through the accessors.
	 */
	String id, name, country, start, stop, startg, stopg, countryname;
	/**
	 * The measurement. favourites.mutat parses dir with Integer.parseInt, so dir must stay an
	 * integer string. A missing reading can be a text such as "nil", which
	 * favourites.readFavourites uses as its placeholder for humidity.
	 */
	String date, time, dir, gust, speed, temp, humidity, valid, pressure;

	/**
	 * Arguments come in field order, and since all seventeen are Strings a swap still compiles.
	 * For example, readFavourites passes "", "nodata", "0", "0", "0", "0", "nil", "NO", "0" for
	 * date through pressure.
	 */
	public adatok(String id, String name, String country, String start, String stop, String startg, String stopg,
			String countryname, String date, String time, String dir, String gust, String speed, String temp,
			String humidity, String valid, String pressure) {
		this.id = id;
		this.name = name;
		this.country = country;
		this.start = start;
		this.stop = stop;
		this.startg = startg;
		this.stopg = stopg;
		this.countryname = countryname;
		this.date = date;
		this.time = time;
		this.dir = dir;
		this.gust = gust;
		this.speed = speed;
		this.temp = temp;
		this.humidity = humidity;
		this.valid = valid;
		this.pressure = pressure;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getCountry() {
		return country;
	}

	public String getStart() {
		return start;
	}

	public String getStop() {
		return stop;
	}

	public String getStartg() {
		return startg;
	}

	public String getStopg() {
		return stopg;
	}

	public String getCountryname() {
		return countryname;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getDir() {
		return dir;
	}

	public void setDir(String dir) {
		this.dir = dir;
	}

	public String getGust() {
		return gust;
	}

	public void setGust(String gust) {
		this.gust = gust;
	}

	public String getSpeed() {
		return speed;
	}

	public void setSpeed(String speed) {
		this.speed = speed;
	}

	public String getTemp() {
		return temp;
	}

	public void setTemp(String temp) {
		this.temp = temp;
	}

	public String getHumidity() {
		return humidity;
	}

	public void setHumidity(String humidity) {
		this.humidity = humidity;
	}

	public String getValid() {
		return valid;
	}

	public void setValid(String valid) {
		this.valid = valid;
	}

	public String getPressure() {
		return pressure;
	}

	public void setPressure(String pressure) {
		this.pressure = pressure;
	}

}
