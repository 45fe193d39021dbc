/*
 * Replacement for the app's backend server: the state and the answer of every path the app
 * posts to (users, follows, friends, exhibitions, comments, places, artworks, articles), kept in
 * memory and seeded from /backend/seed.json. Server.java carries it over HTTP.
 */
package backend;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Backend {
	static final int PAGE = 10;
	static final String PIC = "http://pic.artsite.example/";
	static final String WEB = "http://www.artsite.example/";
	static final String DEFAULT_HEAD = PIC + "head200.png";

	static final class User {
		String id, name, phone, email, pass, tag = "", province = "", city = "", portrait, token, cookie;
		Set<String> follows = new LinkedHashSet<>(), friends = new LinkedHashSet<>();
	}

	static final class Show {
		int id, pics;
		String name, org, time, start, tag, address, bus, car, phone, brief;
		double lat, lng;
		List<String> uploads = new ArrayList<>();
	}

	static final class Venue {
		int id;
		String kind, name, city, address;
		double lat, lng;
	}

	static final class Artist {
		int id;
		String name, letter, tag, style, city;
	}

	static final class Category {
		String cat, name;
		List<Object[]> items;
	}

	static final class Article {
		String title, brief, author, from, time, laber;
	}

	static final class Comment {
		int id, show;
		String user, text, time;
		Set<String> likes = new LinkedHashSet<>();
		List<Comment> replies = new ArrayList<>();
	}

	static final class Seed {
		List<User> users;
		List<String[]> follows, friends;
		List<Show> shows;
		List<Venue> venues;
		List<Artist> artists;
		List<Category> works;
		List<Article> articles;
		List<Comment> comments;
	}

	/** Posted fields; a field not posted reads as "". */
	static final class Fields extends HashMap<String, String> {
		private static final long serialVersionUID = 1L;

		/**
		 * A key that was never put, or one put with a null value, reads as "" here, unlike
		 * HashMap.get, which returns null in both cases.
		 */
		@Override
		public String get(Object key) {
			String v = super.get(key);
			return v == null ? "" : v;
		}
	}

	/** An answer: HTTP status and the JSON text. */
	static final class Reply {
		final int code;
		final String body;

		Reply(int code, String body) {
			this.code = code;
			this.body = body;
		}
	}

	private final Gson gson = new Gson().newBuilder().disableHtmlEscaping().create();
	private final SecureRandom random = new SecureRandom();
	private final Seed seed;
	private final Map<String, User> users = new LinkedHashMap<>();
	private final Map<String, String> codes = new HashMap<>();
	private final Set<String> requests = new LinkedHashSet<>();
	private final Map<Integer, Comment> comments = new LinkedHashMap<>();
	private final List<Map<String, Object>> reports = new ArrayList<>();
	/** Uploaded files by URL path, served back by Server. */
	final Map<String, byte[]> uploads = new java.util.concurrent.ConcurrentHashMap<>();
	/** Page paths of the seed's items and their titles, served back by Server. */
	final Map<String, String> pages = new HashMap<>();
	private int nextUser = 105, nextComment = 1, nextUpload = 1;

	Backend() {
		try (Reader r = new InputStreamReader(Backend.class.getResourceAsStream("/backend/seed.json"),
				StandardCharsets.UTF_8)) {
			seed = gson.fromJson(r, Seed.class);
		} catch (java.io.IOException e) {
			throw new IllegalStateException("seed.json unreadable", e);
		}
		for (User u : seed.users) {
			u.portrait = "default".equals(u.portrait) ? DEFAULT_HEAD : PIC + "img/u" + u.id + ".png";
			users.put(u.id, u);
		}
		for (String[] f : seed.follows) users.get(f[0]).follows.add(f[1]);
		for (String[] f : seed.friends) befriend(users.get(f[0]), users.get(f[1]));
		for (Comment c : seed.comments) addComment(c);
		for (Show s : seed.shows) pages.put("/show/" + s.id, s.name);
		for (Venue v : seed.venues) pages.put("/venue/" + v.id, v.name);
		for (Artist a : seed.artists) pages.put("/artist/" + a.id, a.name);
		for (int i = 0; i < seed.articles.size(); i++) pages.put("/article/" + (i + 1), seed.articles.get(i).title);
	}

	synchronized Reply handle(String path, Fields f, Map<String, byte[]> files) {
		switch (path) {
		case "getLogin": return login(f.get("account"), f.get("password"));
		case "getReg": return register(f);
		case "check_nickname":
			return status(f.get("username").trim().length() < 2 ? "2" : byName(f.get("username").trim()) != null ? "1" : "0");
		case "send_phone_ceshi": return sendCode(f.get("phone"), false);
		case "return_code": return sendCode(f.get("phone"), true);
		case "save_pass": return savePass(f);
		case "user_info": {
			User u = users.get(f.get("userId"));
			return u == null ? status("1") : ok(user(u, false));
		}
		case "user_save": return userSave(f, files.get("uploadfile"));
		case "hail_fellow": return friends(f.get("cookie"));
		case "findFriends": {
			User u = byAccount(f.get("friendsName"));
			return new Reply(u == null ? 404 : 200, json(obj("friendsName", u == null ? "" : u.name,
					"findMsg", u == null ? "" : f.get("findMsg"))));
		}
		case "test_pushMessage_android": return friendRequest(byName(f.get("userA")), byName(f.get("userB")));
		case "addfriend": return answerRequest(byName(f.get("userA")), byName(f.get("userB")), f.get("type"));
		case "fans": return ok(fans(f.get("userId")));
		case "whefans": {
			User me = users.get(f.get("id"));
			return ok(me != null && me.follows.contains(f.get("userId")) ? 1 : 0);
		}
		case "addfans": return follow(users.get(f.get("attentionId")), users.get(f.get("userId")), f.get("type"));
		case "artshow": return ok(shows(f, null, -1));
		case "allArtshow": return ok(shows(f, f.get("artfull").trim(), num(f)));
		case "oneartshow": return pictures(show(f.get("artshowId")));
		case "artshow_comment": return showComments(show(f.get("artshowId")), f.get("userId"));
		case "ceshi_comment": return comment(users.get(f.get("userid")), show(f.get("artshowId")), f.get("assoss"));
		case "ceshi_replay": return replies(f.get("commentId"));
		case "replay": return reply(users.get(f.get("userId")), f.get("commentId"), f.get("content"));
		case "praise": return praise(users.get(f.get("userId")), f.get("commentId"), f.get("type"));
		case "p_info": return likers(f.get("commentId"));
		case "comment": return report(f);
		case "photograph": return photograph(show(f.get("artshowId")), files.get("uploadfile"));
		case "get_corridor": return ok(nearby("corridor", f));
		case "get_gallery": return ok(nearby("gallery", f));
		case "corridor": return ok(page(venues("corridor"), num(f)));
		case "gallery": return ok(page(venues("gallery"), num(f)));
		case "exhartist": return artists();
		case "corridor_city_search": return venueSearch("corridor", term(f), true);
		case "artist_letter_search": return artistSearch(term(f), true);
		case "artist_search": return artistSearch(term(f), false);
		case "corridor_search": return venueSearch("corridor", term(f), false);
		case "gallery_search": return venueSearch("gallery", term(f), false);
		case "works_search": return workSearch(term(f));
		case "works": return ok(page(works(null), num(f)));
		case "article": return ok(page(articles(), num(f)));
		default:
			for (Category c : seed.works) {
				if (c.cat.equals(path)) return ok(page(works(c), num(f)));
			}
			return new Reply(404, json(obj("status", "error", "code", "404")));
		}
	}

	// ---------------------------------------------------------------- users

	private Reply login(String account, String password) {
		if (account.isEmpty() || password.isEmpty()) return status("1");
		User u = byAccount(account);
		if (u == null) return new Reply(403, json(obj("status", "error", "code", "403")));
		if (!u.pass.equals(password)) return new Reply(401, json(obj("status", "error", "code", "401")));
		u.token = "tk" + hex(12);
		u.cookie = hex(16);
		return ok(user(u, true));
	}

	private Reply register(Fields f) {
		String name = or(f.get("name"), f.get("username")).trim(), pass = or(f.get("pass"), f.get("password"));
		String phone = f.get("phone"), email = f.get("email");
		if (name.isEmpty() || pass.isEmpty() || phone.isEmpty() && email.isEmpty()) return status("3");
		if (byName(name) != null) return status("1");
		if (byAccount(phone) != null || byAccount(email) != null) return status("2");
		if (!phone.isEmpty() && !f.get("code").equals(codes.remove(phone))) return status("4"); // not the code sent to it
		User u = new User();
		u.id = String.valueOf(nextUser++);
		u.name = name;
		u.phone = phone;
		u.email = email;
		u.pass = pass;
		u.portrait = DEFAULT_HEAD;
		users.put(u.id, u);
		return ok(obj("status", "success", "code", "0", "userId", u.id));
	}

	/** A code for a phone: to register (the phone must be free) or to reset (it must be known). */
	private Reply sendCode(String phone, boolean reset) {
		if (!phone.matches("\\d{11}")) return status("2");
		if ((byAccount(phone) != null) != reset) return status("1");
		String code = String.valueOf(100000 + random.nextInt(900000));
		codes.put(phone, code);
		return ok(obj("status", "success", "code", code));
	}

	private Reply savePass(Fields f) {
		User u = byAccount(f.get("phone"));
		String code = codes.get(f.get("phone"));
		if (u == null || !f.get("phone").equals(u.phone)) return status("1");
		if (code == null || !code.equals(f.get("code"))) return status("2");
		if (f.get("password").isEmpty()) return status("3");
		u.pass = f.get("password");
		codes.remove(u.phone);
		return status("0");
	}

	private Reply userSave(Fields f, byte[] file) {
		User u = users.get(f.get("userId"));
		String full = f.get("full").trim();
		if (u == null) return status("1");
		switch (f.get("type")) {
		case "1":
			if (file == null || file.length == 0) return status("2");
			u.portrait = upload("u" + u.id, file);
			break;
		case "2":
			if (full.length() < 2) return status("2");
			User other = byName(full);
			if (other != null && other != u) return status("3");
			u.name = full;
			break;
		case "3": u.province = full; break;
		case "4": u.city = full; break;
		case "5": u.tag = full; break;
		default: return status("2");
		}
		return ok(user(u, false));
	}

	private Reply friends(String cookie) {
		User me = null;
		for (User u : users.values()) if (cookie.equals(u.cookie)) me = u;
		if (cookie.isEmpty() || me == null) return new Reply(401, "[]");
		List<Object> list = new ArrayList<>();
		for (String id : me.friends) list.add(user(users.get(id), false));
		return ok(list);
	}

	private Reply friendRequest(User a, User b) {
		if (a == null || b == null) return status("1");
		if (a == b) return status("2");
		if (a.friends.contains(b.id)) return status("3");
		requests.add(a.id + ">" + b.id);
		return ok(obj("status", "success", "code", "0", "userA", a.name, "userB", b.name));
	}

	/** b answers a's pending request: type 1 accepts, 2 refuses; either way it is gone. */
	private Reply answerRequest(User a, User b, String type) {
		if (a == null || b == null || a == b) return status("1");
		if (!type.equals("1") && !type.equals("2")) return status("2");
		if (!requests.remove(a.id + ">" + b.id)) return status("3");
		if (type.equals("1")) befriend(a, b);
		return status("0");
	}

	private List<Object> fans(String userId) {
		List<Object> list = new ArrayList<>();
		for (User u : users.values()) {
			if (u.follows.contains(userId)) {
				list.add(obj("fans_pic", u.portrait, "nickname", u.name, "userId", u.id, "tag", u.tag));
			}
		}
		return list;
	}

	private Reply follow(User fan, User star, String type) {
		if (fan == null || star == null) return status("1");
		if (fan == star) return status("2");
		if (type.equals("1")) fan.follows.add(star.id);
		else if (type.equals("2")) fan.follows.remove(star.id);
		else return status("2");
		return ok(obj("status", "success", "code", "0", "fans", fans(star.id).size()));
	}

	// ---------------------------------------------------------------- exhibitions

	/** Exhibitions nearest first from the posted position, filtered by name, one page or all (num < 0). */
	private List<Object> shows(Fields f, String term, int num) {
		double[] at = position(f);
		List<Show> list = new ArrayList<>();
		for (Show s : seed.shows) if (term == null || s.name.contains(term)) list.add(s);
		if (at != null) list.sort(Comparator.comparingDouble(s -> metres(at, s.lat, s.lng)));
		int from = num < 0 ? 0 : Math.min(num * PAGE, list.size());
		int to = num < 0 ? list.size() : Math.min(from + PAGE, list.size());
		List<Object> out = new ArrayList<>();
		for (int i = from; i < to; i++) {
			Show s = list.get(i);
			Map<String, Object> m = obj("id", i + 1, "artshowId", s.id, "artshowFull", s.name,
					"Latitude", s.lat, "Longitude", s.lng, "calculatedDistance", at == null ? 0 : Math.round(metres(at, s.lat, s.lng)),
					"artshowPic", PIC + "img/s" + s.id + ".png", "gallPic", PIC + "img/s" + s.id + "g.png",
					"formName", s.org, "time", s.time, "start_time", s.start, "artshowTag", s.tag,
					"busway", s.bus, "carway", s.car, "artshowBrief", s.brief, "address", s.address,
					"phoneUrl", WEB + "show/" + s.id, "phone", s.phone);
			if (out.isEmpty()) {
				List<double[]> pts = new ArrayList<>();
				for (Show n : list.subList(from, Math.min(from + 5, to))) pts.add(new double[] { n.lat, n.lng });
				pivot(m, at, pts);
			}
			out.add(m);
		}
		return out;
	}

	/** Centre and zoom for the map, put on the first element: the box of the position and the five nearest. */
	private static void pivot(Map<String, Object> m, double[] at, List<double[]> pts) {
		double minLat = 90, maxLat = -90, minLng = 180, maxLng = -180;
		if (at != null) pts.add(at);
		for (double[] p : pts) {
			minLat = Math.min(minLat, p[0]);
			maxLat = Math.max(maxLat, p[0]);
			minLng = Math.min(minLng, p[1]);
			maxLng = Math.max(maxLng, p[1]);
		}
		double lat = (minLat + maxLat) / 2, lng = (minLng + maxLng) / 2;
		double span = Math.max(metres(new double[] { minLat, minLng }, maxLat, maxLng), 200);
		// Zoom level whose ~1000 px wide view holds the span (256 px tiles, Mercator scale at lat).
		int zoom = (int) Math.floor(Math.log(156543.0 * Math.cos(Math.toRadians(lat)) * 1000 / (span * 1.2)) / Math.log(2));
		m.put("pivotlat", Math.round(lat * 1e6) / 1e6);
		m.put("pivotlong", Math.round(lng * 1e6) / 1e6);
		m.put("pivotscale", Math.max(3, Math.min(19, zoom)));
	}

	private Reply pictures(Show s) {
		if (s == null) return ok(new ArrayList<>());
		List<Object> list = new ArrayList<>();
		for (int i = 1; i <= s.pics; i++) list.add(obj("pic", PIC + "img/s" + s.id + "_" + i + ".png", "name", s.name + " " + i));
		for (int i = 0; i < s.uploads.size(); i++) list.add(obj("pic", s.uploads.get(i), "name", s.name + " 摄影 " + (i + 1)));
		return ok(list);
	}

	private Reply showComments(Show s, String userId) {
		List<Object> list = new ArrayList<>();
		if (s != null) {
			List<Comment> cs = new ArrayList<>();
			for (Comment c : comments.values()) if (c.show == s.id) cs.add(c);
			cs.sort(Comparator.comparing((Comment c) -> c.time).reversed());
			for (Comment c : cs) list.add(assesser(c, userId));
		}
		return ok(list);
	}

	private Reply comment(User u, Show s, String text) {
		if (u == null || s == null || text.trim().isEmpty()) return status("1");
		for (Comment c : comments.values()) {
			if (c.show == s.id && c.user.equals(u.id) && c.text.equals(text)) return status("2");
		}
		Comment c = new Comment();
		c.show = s.id;
		c.user = u.id;
		c.text = text;
		c.time = now();
		addComment(c);
		return status("0");
	}

	private Reply replies(String commentId) {
		Comment c = comments.get(toInt(commentId));
		List<Object> list = new ArrayList<>();
		if (c != null) for (Comment r : c.replies) list.add(assesser(r, null));
		return ok(list);
	}

	private Reply reply(User u, String commentId, String text) {
		Comment c = comments.get(toInt(commentId));
		if (u == null || c == null || text.trim().isEmpty()) return status("1");
		Comment r = new Comment();
		r.id = nextComment++;
		r.show = c.show;
		r.user = u.id;
		r.text = text;
		r.time = now();
		c.replies.add(r);
		return status("0");
	}

	/** type 1 likes, 2 takes the like back; answers the asker's new type: "0" liked, "1" not. */
	private Reply praise(User u, String commentId, String type) {
		Comment c = comments.get(toInt(commentId));
		if (u == null || c == null) return new Reply(400, json(obj("status", "error", "code", "1")));
		if (type.equals("1")) c.likes.add(u.id);
		else if (type.equals("2")) c.likes.remove(u.id);
		return ok(c.likes.contains(u.id) ? 0 : 1);
	}

	private Reply likers(String commentId) {
		Comment c = comments.get(toInt(commentId));
		List<Object> list = new ArrayList<>();
		if (c != null) {
			for (String id : c.likes) list.add(obj("userPic", users.get(id).portrait, "userId", id, "username", users.get(id).name));
		}
		return ok(list);
	}

	/** A report on an exhibition; answers how many the reporting user has made. */
	private Reply report(Fields f) {
		if (show(f.get("artshowId")) == null || f.get("err").trim().isEmpty()) return status("1");
		reports.add(obj("userid", f.get("userid"), "artshowId", f.get("artshowId"), "err", f.get("err"), "time", now()));
		int mine = 0;
		for (Map<String, Object> r : reports) if (r.get("userid").equals(f.get("userid"))) mine++;
		return ok(obj("status", "success", "code", "0", "reports", mine));
	}

	private Reply photograph(Show s, byte[] file) {
		if (s == null || file == null || file.length == 0) return status("1");
		String url = upload("s" + s.id, file);
		s.uploads.add(url);
		return ok(obj("status", "success", "code", "0", "pic", url));
	}

	// ---------------------------------------------------------------- places, artists, works, articles

	private List<Object> nearby(String kind, Fields f) {
		double[] at = position(f);
		List<Venue> list = new ArrayList<>();
		for (Venue v : seed.venues) if (v.kind.equals(kind)) list.add(v);
		if (at != null) list.sort(Comparator.comparingDouble(v -> metres(at, v.lat, v.lng)));
		List<Object> out = new ArrayList<>();
		for (Venue v : list) {
			Map<String, Object> m = obj("id", out.size() + 1, "galleryFull", v.name, "address", v.address,
					"Latitude", v.lat, "Longitude", v.lng, "url", WEB + "venue/" + v.id);
			if (out.isEmpty()) {
				List<double[]> pts = new ArrayList<>();
				for (Venue n : list.subList(0, Math.min(5, list.size()))) pts.add(new double[] { n.lat, n.lng });
				pivot(m, at, pts);
			}
			out.add(m);
		}
		return out;
	}

	private List<Object> venues(String kind) {
		List<Object> out = new ArrayList<>();
		for (Venue v : seed.venues) {
			if (v.kind.equals(kind)) {
				out.add(obj("name", v.name, "city", v.city, "pic", PIC + "img/v" + v.id + ".png", "phoneUrl", WEB + "venue/" + v.id));
			}
		}
		return out;
	}

	private Reply artists() {
		List<Object> out = new ArrayList<>();
		for (Artist a : seed.artists) {
			out.add(obj("artpic", PIC + "img/a" + a.id + ".png", "arturl", WEB + "artist/" + a.id,
					"artistName", a.name, "artistTag", a.tag));
		}
		return ok(out);
	}

	/** A search row: Art_List's fields, and Artfrount's, so one path serves both kinds of caller. */
	private static Map<String, Object> row(String arter, String artname, String adress, String style, String share, String url) {
		return obj("arter", arter, "artname", artname, "artadress", adress, "artstyle", style, "artshare", share,
				"arturl", url, "artistName", arter, "phone_url", url);
	}

	private Reply artistSearch(String term, boolean byLetter) {
		List<Object> out = new ArrayList<>();
		for (Artist a : seed.artists) {
			if (byLetter ? a.letter.equalsIgnoreCase(term) : a.name.contains(term)) {
				String work = "";
				for (Category c : seed.works) {
					for (Object[] w : c.items) if (work.isEmpty() && ((Number) w[1]).intValue() == a.id) work = (String) w[0];
				}
				out.add(row(a.name, work, a.city, a.style, a.tag, WEB + "artist/" + a.id));
			}
		}
		return ok(out);
	}

	private Reply venueSearch(String kind, String term, boolean byCity) {
		List<Object> out = new ArrayList<>();
		for (Venue v : seed.venues) {
			boolean hit = byCity ? !term.isEmpty() && (v.city.contains(term) || term.contains(v.city))
					: v.name.contains(term) || v.address.contains(term);
			if (v.kind.equals(kind) && hit) {
				out.add(row(v.name, v.name, v.address, kind.equals("corridor") ? "画廊" : "美术馆", v.city, WEB + "venue/" + v.id));
			}
		}
		return ok(out);
	}

	private List<Object> works(Category only) {
		List<Object> out = new ArrayList<>();
		int id = 0;
		for (Category c : seed.works) {
			for (Object[] w : c.items) {
				id++;
				if (only != null && only != c) continue;
				Artist a = seed.artists.get(((Number) w[1]).intValue() - 1);
				out.add(obj("pic", PIC + "img/w" + id + ".png", "name", w[0], "author", a.name, "category", c.name));
			}
		}
		return out;
	}

	private Reply workSearch(String term) {
		List<Object> out = new ArrayList<>();
		for (Object o : works(null)) {
			@SuppressWarnings("unchecked")
			Map<String, Object> w = (Map<String, Object>) o;
			if (((String) w.get("name")).contains(term) || ((String) w.get("author")).contains(term)
					|| ((String) w.get("category")).contains(term)) {
				out.add(row((String) w.get("author"), (String) w.get("name"), "", (String) w.get("category"), (String) w.get("name"),
						(String) w.get("pic")));
			}
		}
		return ok(out);
	}

	private List<Object> articles() {
		List<Object> out = new ArrayList<>();
		for (int i = 0; i < seed.articles.size(); i++) {
			Article a = seed.articles.get(i);
			out.add(obj("title", a.title, "brief", a.brief, "author", a.author, "from", a.from, "time", a.time,
					"laber", a.laber, "pic", PIC + "img/p" + (i + 1) + ".png", "phoneUrl", WEB + "article/" + (i + 1)));
		}
		return out;
	}

	// ---------------------------------------------------------------- helpers

	private void befriend(User a, User b) {
		a.friends.add(b.id);
		b.friends.add(a.id);
	}

	private void addComment(Comment c) {
		c.id = nextComment++;
		comments.put(c.id, c);
		for (Comment r : c.replies) r.id = nextComment++;
	}

	private Map<String, Object> user(User u, boolean login) {
		Map<String, Object> m = obj("status", "success", "code", "0", "userId", u.id, "id", u.id, "username", u.name,
				"portrait", u.portrait, "userTag", u.tag, "province", u.province, "city", u.city);
		if (login) {
			m.put("token", u.token);
			m.put("cookie", u.cookie);
		}
		return m;
	}

	private Map<String, Object> assesser(Comment c, String asker) {
		User u = users.get(c.user);
		return obj("commentId", String.valueOf(c.id), "userId", u.id, "username", u.name, "pic", u.portrait,
				"userTag", u.tag, "create_time", c.time, "content", c.text, "replaynum", String.valueOf(c.replies.size()),
				"zannum", String.valueOf(c.likes.size()), "type", c.likes.contains(asker) ? "0" : "1");
	}

	private String upload(String prefix, byte[] file) {
		String path = "/upload/" + prefix + "_" + nextUpload++ + ".png";
		uploads.put(path, file);
		return PIC.substring(0, PIC.length() - 1) + path;
	}

	private User byName(String name) {
		for (User u : users.values()) if (u.name.equals(name)) return u;
		return null;
	}

	/** The user whose nickname, phone or email is the account. */
	private User byAccount(String account) {
		if (account == null || account.isEmpty()) return null;
		for (User u : users.values()) {
			if (account.equals(u.name) || account.equals(u.phone) || account.equals(u.email)) return u;
		}
		return null;
	}

	private Show show(String id) {
		for (Show s : seed.shows) if (String.valueOf(s.id).equals(id)) return s;
		return null;
	}

	private static List<Object> page(List<Object> all, int num) {
		if (num < 0) return all;
		int from = Math.min(num * PAGE, all.size());
		return new ArrayList<>(all.subList(from, Math.min(from + PAGE, all.size())));
	}

	/** The page asked for; none asked, all (-1). */
	private static int num(Fields f) {
		return f.get("num").isEmpty() ? -1 : Math.max(0, toInt(f.get("num")));
	}

	private static String term(Fields f) {
		return or(f.get("result"), f.get("Artid")).trim();
	}

	private static double[] position(Fields f) {
		try {
			return new double[] { Double.parseDouble(f.get("nlatitude")), Double.parseDouble(f.get("nlontitude")) };
		} catch (NumberFormatException e) {
			return null;
		}
	}

	static double metres(double[] at, double lat, double lng) {
		double p1 = Math.toRadians(at[0]), p2 = Math.toRadians(lat);
		double dp = p2 - p1, dl = Math.toRadians(lng - at[1]);
		double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(h));
	}

	private static int toInt(String s) {
		try {
			return Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	private static String or(String a, String b) {
		return a.isEmpty() ? b : a;
	}

	private String hex(int bytes) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < bytes; i++) sb.append(String.format("%02x", random.nextInt(256)));
		return sb.toString();
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
	}

	static Map<String, Object> obj(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
		return m;
	}

	private Reply status(String code) {
		return ok(obj("status", code.equals("0") ? "success" : "error", "code", code));
	}

	private Reply ok(Object answer) {
		return new Reply(200, json(answer));
	}

	private String json(Object o) {
		return gson.toJson(o);
	}
}
