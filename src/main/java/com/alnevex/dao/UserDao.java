/*
 * MyBatis mapper for the user table, with users looked up by email.
 */
package com.alnevex.dao;

import com.alnevex.pojo.entity.User;

import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Select;

@Mapper
public interface UserDao {

    @Select("select * from user where email=#{email}")
    User getByEmail(String email);

    /**
     * This insert writes only password, username and email.
     */
    @Insert("insert into user(password, username, email) value (#{password},#{username},#{email})")
    void save(User user);

    /**
     * It has no annotation, so its SQL comes from mapper XML.
     */
    void update(User user);
}
