/*
 * Holds one server entry's method, ip, url, des and upload strings plus an Author as public
 * mutable fields, and renders them as indented multi-line text through toString. Both classes are
 * Serializable with fixed serialVersionUID values.
 */
package com.brivania.help_cat.model;

import java.io.Serializable;

public class ServerModel implements Serializable {

    /**
     * Fixed so the serialized form keeps matching; changing it makes reading older serialized
     * bytes fail with InvalidClassException.
     */
    private static final long serialVersionUID = -828322761336296999L;
    public String method;
    public String ip;
    public String url;
    public String des;
    public String upload;
    public Author author;

    @Override
    public String toString() {
        // Null fields print as null, and author is rendered by Author.toString, so its own lines
        // follow the author= label, or author=null when absent.
        return "ServerModel{" +
                "\n\tmethod='" + method + '\'' +
                "\n\tip='" + ip + '\'' +
                "\n\turl='" + url + '\'' +
                "\n\tdes='" + des + '\'' +
                "\n\tupload='" + upload + '\'' +
                "\n\tauthor=" + author +
                "\n}";
    }

    /**
     * Non-static inner class: an Author can only be created through a ServerModel instance, e.g.
     * server.new Author(), and keeps a reference to it.
     */
    public class Author implements Serializable {
        private static final long serialVersionUID = 2701611773813762723L;
        public String name;
        public String fullname;
        public String github;
        public String address;
        public String qq;
        public String email;
        public String des;

        @Override
        public String toString() {
            return "Author{" +
                   "\n\tname='" + name + '\'' +
                   "\n\tfullname='" + fullname + '\'' +
                   "\n\tgithub='" + github + '\'' +
                   "\n\taddress='" + address + '\'' +
                   "\n\tqq='" + qq + '\'' +
                   "\n\temail='" + email + '\'' +
                   "\n\tdes='" + des + '\'' +
                   "\n}";
        }
    }
}
